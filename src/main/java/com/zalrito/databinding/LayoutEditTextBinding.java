/*
 * Wraps a layout whose root is itself an SFNormalEditText and exposes that view as etField;
 * inflate creates the view and passes it to bind.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;
import com.zalrito.widget.SFNormalEditText;

public final class LayoutEditTextBinding implements ViewBinding {
  @NonNull
  private final SFNormalEditText rootView;

  @NonNull
  public final SFNormalEditText etField;

  private LayoutEditTextBinding(@NonNull SFNormalEditText rootView,
      @NonNull SFNormalEditText etField) {
    this.rootView = rootView;
    this.etField = etField;
  }

  @Override
  @NonNull
  public SFNormalEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEditTextBinding bind(@NonNull View rootView) {
    // With no children to look up, the only check is for a null root, which is reported as a
    // NullPointerException naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any other view type; rootView and etField end up as
    // the same instance.
    SFNormalEditText rootView_ = (SFNormalEditText) rootView;

    return new LayoutEditTextBinding((SFNormalEditText) rootView, rootView_);
  }
}
