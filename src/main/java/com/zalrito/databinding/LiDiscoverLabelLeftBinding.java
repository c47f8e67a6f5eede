/*
 * Wraps the li_discover_label_left layout, a single NKLightTextView that serves as both the root
 * and tvLabel. inflate creates the view, attaches it if asked, and delegates to bind, which only
 * null-checks and casts.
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

public final class LiDiscoverLabelLeftBinding implements ViewBinding {
  @NonNull
  private final NKLightTextView rootView;

  @NonNull
  public final NKLightTextView tvLabel;

  private LiDiscoverLabelLeftBinding(@NonNull NKLightTextView rootView,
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
  public static LiDiscoverLabelLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDiscoverLabelLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params. It is attached separately
    // below, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.li_discover_label_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDiscoverLabelLeftBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup happens because the label is the root. A root of any other type throws
    // ClassCastException here.
    NKLightTextView tvLabel = (NKLightTextView) rootView;

    return new LiDiscoverLabelLeftBinding((NKLightTextView) rootView, tvLabel);
  }
}
