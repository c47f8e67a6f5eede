/*
 * Wraps the views of the ac_membership layout, whose root is a ConstraintLayout, in typed fields.
 * inflate builds the tree and passes it to bind. bind searches for each required child in a fixed
 * order and wraps the sub-trees under v_overlay and vg_reconnect in their own binding classes. It
 * takes vgRoot from the root itself. Any missing child stops the bind with a NullPointerException
 * naming it, so a returned binding has every field set.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKNormalTextView;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

/**
 * Every field is final, and each is public except rootView, which callers reach through getRoot.
 */
public final class AcMembershipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final ICBoldButton btInstallmentsAction;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivHeader;

  /**
   * bind assigns the lookup result to this type without an explicit check, so a view of another
   * class under pb_loading fails with a ClassCastException inside bind.
   */
  @NonNull
  public final CircularProgressIndicator pbLoading;

  @NonNull
  public final RecyclerView rvBenefits;

  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final BiggerTitleTextView tvLargeTitle;

  @NonNull
  public final FunctionalRegularTextView tvPlansMeta;

  @NonNull
  public final NKNormalTextView tvTerms;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  @NonNull
  public final NKNormalTextView tvTosDescription;

  /**
   * Holds the binding built from the view found under v_overlay, not that view; vgReconnect below
   * follows the same pattern.
   */
  @NonNull
  public final LayoutOverlayBinding vOverlay;

  @NonNull
  public final LinearLayout vgButtons;

  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  /**
   * Same object as rootView, since bind fills it by casting the root rather than by a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  /**
   * Arguments follow the lookup order in bind, with vgRoot last; the two ICBoldButton and two
   * BiggerTitleTextView parameters share types, so swapping them would still compile.
   */
  private AcMembershipBinding(@NonNull ConstraintLayout rootView, @NonNull ICBoldButton btAction,
      @NonNull ICBoldButton btInstallmentsAction, @NonNull AppCompatImageButton ibBack,
      @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivHeader,
      @NonNull CircularProgressIndicator pbLoading, @NonNull RecyclerView rvBenefits,
      @NonNull RecyclerView rvPlans, @NonNull FrameLayout toolbar,
      @NonNull BiggerTitleTextView tvLargeTitle, @NonNull FunctionalRegularTextView tvPlansMeta,
      @NonNull NKNormalTextView tvTerms, @NonNull BiggerTitleTextView tvTitle,
      @NonNull NKNormalTextView tvTosDescription, @NonNull LayoutOverlayBinding vOverlay,
      @NonNull LinearLayout vgButtons, @NonNull LayoutReconnectBinding vgReconnect,
      @NonNull ConstraintLayout vgRoot) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.btInstallmentsAction = btInstallmentsAction;
    this.ibBack = ibBack;
    this.ivBackground = ivBackground;
    this.ivHeader = ivHeader;
    this.pbLoading = pbLoading;
    this.rvBenefits = rvBenefits;
    this.rvPlans = rvPlans;
    this.toolbar = toolbar;
    this.tvLargeTitle = tvLargeTitle;
    this.tvPlansMeta = tvPlansMeta;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
    this.tvTosDescription = tvTosDescription;
    this.vOverlay = vOverlay;
    this.vgButtons = vgButtons;
    this.vgReconnect = vgReconnect;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root rather than the parent,
    // which is what bind needs; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.ac_membership, parent, false);
    // attachToParent true with a null parent throws a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMembershipBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so the first missing view can be named in the exception.
    int id;
    // A break skips the constructor and leaves id at the failed lookup; if bt_action and iv_header
    // exist but rv_plans does not, id ends as R.id.rv_plans and the message names rv_plans.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.bt_installments_action;
      ICBoldButton btInstallmentsAction = ViewBindings.findChildViewById(rootView, id);
      if (btInstallmentsAction == null) {
        break missingId;
      }

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_header;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      CircularProgressIndicator pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rv_benefits;
      RecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits == null) {
        break missingId;
      }

      id = R.id.rv_plans;
      RecyclerView rvPlans = ViewBindings.findChildViewById(rootView, id);
      if (rvPlans == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_large_title;
      BiggerTitleTextView tvLargeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_plans_meta;
      FunctionalRegularTextView tvPlansMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvPlansMeta == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      NKNormalTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BiggerTitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tos_description;
      NKNormalTextView tvTosDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTosDescription == null) {
        break missingId;
      }

      id = R.id.v_overlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }
      // The nested binding is built as soon as v_overlay is found, before vg_buttons and
      // vg_reconnect are checked, so it runs even when the bind later fails.
      LayoutOverlayBinding binding_vOverlay = LayoutOverlayBinding.bind(vOverlay);

      id = R.id.vg_buttons;
      LinearLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      // Taken from the root rather than searched for, so vgRoot cannot trigger the missing-view
      // path; a root that is not a ConstraintLayout fails here with a ClassCastException instead.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      return new AcMembershipBinding((ConstraintLayout) rootView, btAction, btInstallmentsAction,
          ibBack, ivBackground, ivHeader, pbLoading, rvBenefits, rvPlans, toolbar, tvLargeTitle,
          tvPlansMeta, tvTerms, tvTitle, tvTosDescription, binding_vOverlay, vgButtons,
          binding_vgReconnect, vgRoot);
    }
    // Only reached through a break, so id holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
