/*
 * Binds the fragment_network_loading layout, whose root is a ConstraintLayout holding one required
 * CircularProgressIndicator. inflate creates the root and passes it to bind, which returns the
 * binding or throws when loading_animation is missing.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalrito.R;

public final class FragmentNetworkLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator loadingAnimation;

  private FragmentNetworkLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator loadingAnimation) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNetworkLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView below throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_network_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkLoadingBinding bind(@NonNull View rootView) {
    // With a single view no labeled block is needed: the check throws directly, with
    // loading_animation's full resource name in the message.
    int id = R.id.loading_animation;
    CircularProgressIndicator loadingAnimation = ViewBindings.findChildViewById(rootView, id);
    if (loadingAnimation == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if rootView is not a ConstraintLayout.
    return new FragmentNetworkLoadingBinding((ConstraintLayout) rootView, loadingAnimation);
  }
}
