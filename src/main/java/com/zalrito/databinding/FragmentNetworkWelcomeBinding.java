/*
 * Holds typed references to the views of the fragment_network_welcome layout, so callers read
 * fields instead of repeating id lookups. An instance comes from inflate, which builds the layout
 * and then delegates to bind, or from bind called directly on a view tree that already exists.
 * bind looks up each required id in a fixed order and wraps the vg_reconnect child in its own
 * LayoutReconnectBinding. It then casts the root to ConstraintLayout. If any id is absent, the
 * lookup stops and a NullPointerException naming that id is thrown. Every field is final and is
 * set only by the private constructor.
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

/**
 * This class contains a convenient reference to all Views in the View hierarchy by ID.
 */
public final class FragmentNetworkWelcomeBinding implements ViewBinding {
  /**
   * Root of the tree. It is kept private and exposed only through getRoot, which returns the same
   * object that bind received.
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
   * Holds a nested binding for the included reconnect layout rather than a raw View, so that
   * layout's own children are reached through this object.
   */
  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  private FragmentNetworkWelcomeBinding(@NonNull ConstraintLayout rootView,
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
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static FragmentNetworkWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that fit the
    // parent without adding the view. Attaching is done explicitly below, so both cases end in the
    // same bind call.
    View root = inflater.inflate(R.layout.fragment_network_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is assigned before each lookup so that a break leaves it naming the view that was
      // not found. For example, if bt_action and guideline5 exist but guideline6 does not, the
      // exception names guideline6.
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
      // Only the include's root is found here; its children are resolved by the nested bind below.
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      // The nested bind can throw on its own if the reconnect layout lacks one of its required
      // views, so a failure can come from either level.
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      // The cast assumes the layout root is a ConstraintLayout. Any other root type fails here
      // with a ClassCastException instead of the missing-view exception.
      return new FragmentNetworkWelcomeBinding((ConstraintLayout) rootView, btAction, guideline5,
          guideline6, ivPhoto, loadingAnimation, tvDescription, tvTitle, vRing,
          binding_vgReconnect);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
