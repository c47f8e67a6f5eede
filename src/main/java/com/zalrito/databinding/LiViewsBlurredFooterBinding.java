/*
 * Binds a layout through its FrameLayout root alone, which getRoot returns; no child views are
 * looked up. inflate inflates without attaching, adds the root to the parent only when
 * attachToParent is true, and passes it to bind.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;

public final class LiViewsBlurredFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LiViewsBlurredFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiViewsBlurredFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiViewsBlurredFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_views_blurred_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiViewsBlurredFooterBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only case bind reports itself; the cast below then
    // requires a FrameLayout root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

      return new LiViewsBlurredFooterBinding((FrameLayout) rootView);
  }
}
