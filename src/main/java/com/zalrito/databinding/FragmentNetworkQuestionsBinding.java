/*
 * Gives typed access to the views of the fragment_network_questions layout. Either inflate method
 * builds the layout and passes its root to bind. bind looks up eleven descendants by id in field
 * order and stops at the first one it cannot find, throwing with that id's resource name. The
 * vg_reconnect include is wrapped in its own LayoutReconnectBinding, and every reference is final,
 * fixed at the moment bind runs.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class FragmentNetworkQuestionsBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, as ViewBinding requires; bind casts the root to
   * ConstraintLayout, so the layout's top view must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final CircularProgressIndicator loadingAnimation;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final FunctionalRegularTextView tvDescription;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  @NonNull
  public final View vRingApplication;

  @NonNull
  public final View vRingVerification;

  @NonNull
  public final FrameLayout vgHeader;

  @NonNull
  public final LinearLayout vgQuestions;

  /**
   * Nested binding for the reconnect include, so its children are reached through this object's
   * fields rather than by further lookups.
   */
  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  private FragmentNetworkQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull AppCompatImageView ivPhoto,
      @NonNull CircularProgressIndicator loadingAnimation, @NonNull ScrollView svContent,
      @NonNull FunctionalRegularTextView tvDescription, @NonNull BiggerTitleTextView tvTitle,
      @NonNull View vRingApplication, @NonNull View vRingVerification,
      @NonNull FrameLayout vgHeader, @NonNull LinearLayout vgQuestions,
      @NonNull LayoutReconnectBinding vgReconnect) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.ivPhoto = ivPhoto;
    this.loadingAnimation = loadingAnimation;
    this.svContent = svContent;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
    this.vRingApplication = vRingApplication;
    this.vRingVerification = vRingVerification;
    this.vgHeader = vgHeader;
    this.vgQuestions = vgQuestions;
    this.vgReconnect = vgReconnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the tree has no parent, and the caller must add
   * getRoot() to a container.
   */
  @NonNull
  public static FragmentNetworkQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so LayoutInflater returns the layout's own root; with true it
    // would return parent, and bind would search the wrong tree. Passing parent still gives the
    // root layout params that suit it.
    View root = inflater.inflate(R.layout.fragment_network_questions, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups are checked in field order, so if tv_title and vg_questions were both absent, only
   * tv_title would be named in the exception.
   */
  @NonNull
  public static FragmentNetworkQuestionsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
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

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_description;
      FunctionalRegularTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BiggerTitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_ring_application;
      View vRingApplication = ViewBindings.findChildViewById(rootView, id);
      if (vRingApplication == null) {
        break missingId;
      }

      id = R.id.v_ring_verification;
      View vRingVerification = ViewBindings.findChildViewById(rootView, id);
      if (vRingVerification == null) {
        break missingId;
      }

      id = R.id.vg_header;
      FrameLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      id = R.id.vg_questions;
      LinearLayout vgQuestions = ViewBindings.findChildViewById(rootView, id);
      if (vgQuestions == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      // The found view is wrapped here, and the stored field holds this binding rather than the
      // View.
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new FragmentNetworkQuestionsBinding((ConstraintLayout) rootView, btAction, ivPhoto,
          loadingAnimation, svContent, tvDescription, tvTitle, vRingApplication, vRingVerification,
          vgHeader, vgQuestions, binding_vgReconnect);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into
    // the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
