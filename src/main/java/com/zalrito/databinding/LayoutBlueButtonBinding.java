/*
 * Wraps layout_blue_button, whose root view is itself the ICNormalButton, so bind needs no child
 * lookup and only casts the root. rootView and btAction refer to the same object.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;
import com.zalrito.widget.ICNormalButton;

public final class LayoutBlueButtonBinding implements ViewBinding {
  @NonNull
  private final ICNormalButton rootView;

  @NonNull
  public final ICNormalButton btAction;

  private LayoutBlueButtonBinding(@NonNull ICNormalButton rootView,
      @NonNull ICNormalButton btAction) {
    this.rootView = rootView;
    this.btAction = btAction;
  }

  @Override
  @NonNull
  public ICNormalButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlueButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlueButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only; the root is attached below when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_blue_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlueButtonBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would pass the cast below
    // unnoticed and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ICNormalButton throws ClassCastException here.
    ICNormalButton btAction = (ICNormalButton) rootView;

    return new LayoutBlueButtonBinding((ICNormalButton) rootView, btAction);
  }
}
