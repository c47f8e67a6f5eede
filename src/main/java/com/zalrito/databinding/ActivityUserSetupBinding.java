/*
 * Gives typed access to the views of the user setup screen: a fragment container, a progress bar
 * and a toolbar container. inflate builds R.layout.activity_user_setup and calls bind. bind
 * resolves each id, or throws NullPointerException naming the first missing one, and requires the
 * root to be a ConstraintLayout.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;

public final class ActivityUserSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ProgressBar pbSetup;

  @NonNull
  public final FrameLayout vgToolbar;

  private ActivityUserSetupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ProgressBar pbSetup,
      @NonNull FrameLayout vgToolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.pbSetup = pbSetup;
    this.vgToolbar = vgToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root, and the parent only supplies
    // LayoutParams. Attaching, when requested, is the explicit addView below.
    View root = inflater.inflate(R.layout.activity_user_setup, parent, false);
    // This branch needs a non-null parent. The root is added before bind, so a bind failure still
    // leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSetupBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing view.
    int id;
    // id is updated before each of the three lookups, so a break always leaves it on the id that
    // failed.
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.pb_setup;
      ProgressBar pbSetup = ViewBindings.findChildViewById(rootView, id);
      if (pbSetup == null) {
        break missingId;
      }

      id = R.id.vg_toolbar;
      FrameLayout vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }

      // All three views were found. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ActivityUserSetupBinding((ConstraintLayout) rootView, fragmentContainer, pbSetup,
          vgToolbar);
    }
    // For example, if vg_toolbar is absent, id is R.id.vg_toolbar and the message ends with
    // package:id/vg_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
