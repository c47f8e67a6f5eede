/*
 * Binds the lifestyle layout: a ConstraintLayout root holding a fragment container and an embedded
 * reconnect layout, which gets its own LayoutReconnectBinding. Creation runs from inflate to bind.
 * bind throws, naming the first missing id, unless both looked-up views exist.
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

import com.zalrito.R;

public final class ActivityLifestyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Refers to the same object as rootView; bind sets it from the cast root.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  private ActivityLifestyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ConstraintLayout root,
      @NonNull LayoutReconnectBinding vgReconnect) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.root = root;
    this.vgReconnect = vgReconnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLifestyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLifestyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent for layout params; addView runs only when attachToParent is
    // true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_lifestyle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLifestyleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Taken from rootView rather than searched, since the lookups scan only beneath the root.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.vg_reconnect;
      // Looked up as a plain View because only its presence is checked here. Its inner views are
      // resolved by LayoutReconnectBinding.bind on the next line.
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      return new ActivityLifestyleBinding((ConstraintLayout) rootView, fragmentContainer, root,
          binding_vgReconnect);
    }
    // id still holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
