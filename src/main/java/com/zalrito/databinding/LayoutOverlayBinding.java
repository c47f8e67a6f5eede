/*
 * Wraps the overlay layout, whose whole content is a single root view with no children to look up.
 * bind therefore needs no id lookups, and the root is also exposed as vOverlay.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;

public final class LayoutOverlayBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View vOverlay;

  private LayoutOverlayBinding(@NonNull View rootView, @NonNull View vOverlay) {
    this.rootView = rootView;
    this.vOverlay = vOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching happens below when requested, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOverlayBinding bind(@NonNull View rootView) {
    // With no child lookups, the only check is on the root itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View vOverlay = (View) rootView;

    return new LayoutOverlayBinding(rootView, vOverlay);
  }
}
