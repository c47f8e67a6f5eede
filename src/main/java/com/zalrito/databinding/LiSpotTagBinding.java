/*
 * Wraps the li_spot_tag layout, whose top view is itself the bold text view, so the root and tvTag
 * are one and the same object and bind needs no id lookup.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class LiSpotTagBinding implements ViewBinding {
  @NonNull
  private final FunctionalBoldTextView rootView;

  @NonNull
  public final FunctionalBoldTextView tvTag;

  private LiSpotTagBinding(@NonNull FunctionalBoldTextView rootView,
      @NonNull FunctionalBoldTextView tvTag) {
    this.rootView = rootView;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public FunctionalBoldTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiSpotTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiSpotTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_spot_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiSpotTagBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so without this check a null root would produce a binding
    // whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view must be a FunctionalBoldTextView, or the cast throws ClassCastException.
    FunctionalBoldTextView tvTag = (FunctionalBoldTextView) rootView;

    return new LiSpotTagBinding((FunctionalBoldTextView) rootView, tvTag);
  }
}
