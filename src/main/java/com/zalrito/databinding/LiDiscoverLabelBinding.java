/*
 * Wraps the li_discover_label layout, whose only view is both the root and the label, so bind
 * performs no child lookups. inflate builds the view, attaches it if asked, and passes it to bind.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;
import com.zalrito.widget.NKLightTextView;

public final class LiDiscoverLabelBinding implements ViewBinding {
  @NonNull
  private final NKLightTextView rootView;

  @NonNull
  public final NKLightTextView tvLabel;

  private LiDiscoverLabelBinding(@NonNull NKLightTextView rootView,
      @NonNull NKLightTextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public NKLightTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiDiscoverLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDiscoverLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching happens below. With attachToParent
    // true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.li_discover_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDiscoverLabelBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvLabel and rootView are the same object. A root that is not an NKLightTextView throws
    // ClassCastException here.
    NKLightTextView tvLabel = (NKLightTextView) rootView;

    return new LiDiscoverLabelBinding((NKLightTextView) rootView, tvLabel);
  }
}
