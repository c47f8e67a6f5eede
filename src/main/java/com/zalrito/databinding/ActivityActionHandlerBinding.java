/*
 * Holds references to the container and loading indicator of the activity_action_handler layout.
 * inflate builds the layout and calls bind, which finds both views in order, stops at the first
 * missing id with a NullPointerException naming it, and otherwise wraps them with the root.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalrito.R;

public final class ActivityActionHandlerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CircularProgressIndicator loadingAnimation;

  private ActivityActionHandlerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull CircularProgressIndicator loadingAnimation) {
    this.rootView = rootView;
    this.container = container;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityActionHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActionHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the layout's own root. A non-null parent is
    // needed when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_action_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActionHandlerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // id is overwritten before each lookup, so the error path always names the one that just
    // failed.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      CircularProgressIndicator loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // Reached only when both views were found. A root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new ActivityActionHandlerBinding((ConstraintLayout) rootView, container,
          loadingAnimation);
    }
    // Example: if container is present but loading_animation is not, id still holds
    // R.id.loading_animation, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
