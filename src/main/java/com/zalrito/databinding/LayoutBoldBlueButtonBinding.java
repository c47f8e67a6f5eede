/*
 * Wraps layout_bold_blue_button, whose root is the ICBoldButton itself; bind casts the root
 * instead of searching children, so rootView and btAction are one object.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;

public final class LayoutBoldBlueButtonBinding implements ViewBinding {
  @NonNull
  private final ICBoldButton rootView;

  @NonNull
  public final ICBoldButton btAction;

  private LayoutBoldBlueButtonBinding(@NonNull ICBoldButton rootView,
      @NonNull ICBoldButton btAction) {
    this.rootView = rootView;
    this.btAction = btAction;
  }

  @Override
  @NonNull
  public ICBoldButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoldBlueButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoldBlueButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its LayoutParams but not attached; the next step attaches only
    // on request and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_bold_blue_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoldBlueButtonBinding bind(@NonNull View rootView) {
    // Casting null never throws, so this check is what stops a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    ICBoldButton btAction = (ICBoldButton) rootView;

    return new LayoutBoldBlueButtonBinding((ICBoldButton) rootView, btAction);
  }
}
