/*
 * Holds the single container view of the ac_webview layout. The inflate overloads build the layout
 * and call bind, which needs only one lookup, so it checks it inline instead of using a labelled
 * break.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;

public final class AcWebviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout webviewContainer;

  private AcWebviewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout webviewContainer) {
    this.rootView = rootView;
    this.webviewContainer = webviewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.ac_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcWebviewBinding bind(@NonNull View rootView) {
    // The container is looked up below the root; bind fails if the layout lacks it.
    int id = R.id.webview_container;
    FrameLayout webviewContainer = ViewBindings.findChildViewById(rootView, id);
    // Reports the container's full resource name, such as the package:id/webview_container form.
    if (webviewContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must itself be a FrameLayout, otherwise this cast throws ClassCastException.
    return new AcWebviewBinding((FrameLayout) rootView, webviewContainer);
  }
}
