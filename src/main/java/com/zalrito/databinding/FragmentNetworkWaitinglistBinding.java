/*
 * Gives typed access to the views of the fragment_network_waitinglist layout: eight plain views
 * plus the vg_reconnect include, which is wrapped in a LayoutReconnectBinding. Inflating hands the
 * layout root to bind. bind looks the views up by id in field order and either returns a binding
 * holding all nine or throws, naming the first id it could not find.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.RedactionBoldTextView;

public final class FragmentNetworkWaitinglistBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts it, so the layout's top view must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final CircularProgressIndicator loadingAnimation;

  @NonNull
  public final RedactionBoldTextView tvDescription;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  @NonNull
  public final View vRing;

  /**
   * Holds the reconnect include as its own binding, so its children are reached through it without
   * new lookups.
   */
  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  /**
   * Private, so each instance passes through bind's null checks first.
   */
  private FragmentNetworkWaitinglistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull Guideline guideline5, @NonNull Guideline guideline6,
      @NonNull AppCompatImageView ivPhoto, @NonNull CircularProgressIndicator loadingAnimation,
      @NonNull RedactionBoldTextView tvDescription, @NonNull BiggerTitleTextView tvTitle,
      @NonNull View vRing, @NonNull LayoutReconnectBinding vgReconnect) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.ivPhoto = ivPhoto;
    this.loadingAnimation = loadingAnimation;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vRing = vRing;
    this.vgReconnect = vgReconnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the caller must add getRoot() to a container.
   */
  @NonNull
  public static FragmentNetworkWaitinglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkWaitinglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not parent; attaching is
    // done just below instead, and bind still receives the right view.
    View root = inflater.inflate(R.layout.fragment_network_waitinglist, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkWaitinglistBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    // The order of the checks decides which id is reported: with both loading_animation and v_ring
    // absent, the message names loading_animation.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.guideline6;
      Guideline guideline6 = ViewBindings.findChildViewById(rootView, id);
      if (guideline6 == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      CircularProgressIndicator loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.tv_description;
      RedactionBoldTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BiggerTitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_ring;
      View vRing = ViewBindings.findChildViewById(rootView, id);
      if (vRing == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      // The include is bound only once its view has been found; the wrapper, not the View, is what
      // the constructor receives.
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      // All nine lookups succeeded to get here; a root that is not a ConstraintLayout fails the
      // cast with ClassCastException.
      return new FragmentNetworkWaitinglistBinding((ConstraintLayout) rootView, btAction, guideline5,
          guideline6, ivPhoto, loadingAnimation, tvDescription, tvTitle, vRing, binding_vgReconnect);
    }
    // id is the one set just before the failed lookup; getResourceName gives its
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
