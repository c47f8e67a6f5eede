/*
 * Gives typed access to the views of the reporting screen: a fragment container, a loading
 * indicator, the root layout and an included reconnect layout. inflate builds
 * R.layout.activity_reporting and passes it to bind. bind looks up each required id, or throws
 * NullPointerException naming the first missing one. The reconnect include is wrapped in its own
 * LayoutReconnectBinding, and the root is exposed both through getRoot and through the root field.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalrito.R;

public final class ActivityReportingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final CircularProgressIndicator loadingAnimation;

  /**
   * Not looked up by id: bind assigns the root view itself, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * A nested binding built from the view with id vg_reconnect. Its inner views are reached through
   * its fields.
   */
  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  private ActivityReportingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer,
      @NonNull CircularProgressIndicator loadingAnimation, @NonNull ConstraintLayout root,
      @NonNull LayoutReconnectBinding vgReconnect) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.loadingAnimation = loadingAnimation;
    this.root = root;
    this.vgReconnect = vgReconnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind needs. The parent
    // only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_reporting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing view.
    int id;
    // Before each lookup, id is set so that a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      CircularProgressIndicator loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      // The root needs no lookup. This cast throws ClassCastException if rootView is not a
      // ConstraintLayout, after the first two lookups have passed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.vg_reconnect;
      // Only presence is checked here. The next line hands the view to LayoutReconnectBinding.bind
      // to build the nested binding.
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      // Reached only when every lookup succeeded. rootView and root are passed as the same object.
      return new ActivityReportingBinding((ConstraintLayout) rootView, fragmentContainer,
          loadingAnimation, root, binding_vgReconnect);
    }
    // For example, a missing loading_animation leaves id at R.id.loading_animation, and the
    // message ends with package:id/loading_animation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
