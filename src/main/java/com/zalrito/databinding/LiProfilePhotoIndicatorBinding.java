/*
 * Wraps the li_profile_photo_indicator layout, whose only bound view is its FrameLayout root. bind
 * does no child lookups, so the only failures are a null root or a root that is not a FrameLayout.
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

public final class LiProfilePhotoIndicatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout vgRoot;

  private LiProfilePhotoIndicatorBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfilePhotoIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfilePhotoIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but without attaching; a true attachToParent
    // then adds the root itself and needs a non-null parent.
    View root = inflater.inflate(R.layout.li_profile_photo_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfilePhotoIndicatorBinding bind(@NonNull View rootView) {
    // This explicit check replaces the missing-id path of the other bindings, since there are no
    // children whose absence could be reported.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // vgRoot and rootView are the same object; a root of another type throws ClassCastException.
    FrameLayout vgRoot = (FrameLayout) rootView;

    return new LiProfilePhotoIndicatorBinding((FrameLayout) rootView, vgRoot);
  }
}
