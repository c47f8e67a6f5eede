/*
 * Binds the fragment_network_description layout to nine typed fields, including two Guideline
 * objects and a plain View under v_ring. inflate builds the tree and passes its root to bind. bind
 * checks the nine IDs in declaration order, creating the binding only when all are present and
 * otherwise throwing a NullPointerException that names the first missing one.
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

public final class FragmentNetworkDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  /**
   * Guidelines are required like any visible child; removing guideline5 from the layout makes bind
   * throw.
   */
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

  /**
   * Typed only as View, so bind accepts any view class under v_ring.
   */
  @NonNull
  public final View vRing;

  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  /**
   * Private, and called from bind only once all nine views were found.
   */
  private FragmentNetworkDescriptionBinding(@NonNull ConstraintLayout rootView,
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
   * Equals inflate(inflater, null, false): the root is left detached, with no parent to build its
   * layout parameters against.
   */
  @NonNull
  public static FragmentNetworkDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, if given, only informs the root's layout parameters,
    // and addView below attaches when asked.
    View root = inflater.inflate(R.layout.fragment_network_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated some other way; it must be a ConstraintLayout or the final cast
   * throws ClassCastException.
   */
  @NonNull
  public static FragmentNetworkDescriptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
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

      // The included reconnect view is checked last; if only it is absent, every earlier lookup
      // succeeds and the error names vg_reconnect.
      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so LayoutReconnectBinding.bind always receives
      // a non-null view.
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      return new FragmentNetworkDescriptionBinding((ConstraintLayout) rootView, btAction,
          guideline5, guideline6, ivPhoto, loadingAnimation, tvDescription, tvTitle, vRing,
          binding_vgReconnect);
    }
    // id still holds the failed lookup's resource; getResourceName converts it to the full name
    // placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
