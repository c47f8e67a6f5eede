/*
 * Wraps a layout whose root is itself a TopSnackbar.SnackbarLayout and has no child views bound by
 * id, so binding reduces to a null check and a cast of the root.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;
import com.zalrito.widget.TopSnackbar;

public final class DesignLayoutTopsnackbarBinding implements ViewBinding {
  @NonNull
  private final TopSnackbar.SnackbarLayout rootView;

  private DesignLayoutTopsnackbarBinding(@NonNull TopSnackbar.SnackbarLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TopSnackbar.SnackbarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignLayoutTopsnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignLayoutTopsnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.design_layout_topsnackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignLayoutTopsnackbarBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at runtime, so a null root is rejected explicitly with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is any type other than
    // TopSnackbar.SnackbarLayout.
    return new DesignLayoutTopsnackbarBinding((TopSnackbar.SnackbarLayout) rootView);
  }
}
