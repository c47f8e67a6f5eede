/*
 * Binds the intro layout, R.layout.fr_intro: a FrameLayout root with login and membership buttons,
 * a ViewFlipper, a LoopViewPager for text, button containers and two included blocks. inflate
 * builds the tree, and bind resolves all sixteen children in a fixed order, stopping at the first
 * missing one with a NullPointerException that names its ID. The overlay and reconnect views are
 * wrapped by their own bindings before the private constructor receives everything. Every field is
 * final and set from a checked value, so none is null afterwards.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.loopviewpager.LoopViewPager;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class FrIntroBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ICBoldButton applyInviteBtn;

  @NonNull
  public final ICBoldButton applyMembershipBtn;

  @NonNull
  public final ICBoldButton btGoogleLogin;

  @NonNull
  public final ICBoldButton btPhLogin;

  @NonNull
  public final ICBoldButton btTopRight;

  @NonNull
  public final ViewFlipper introFlipper;

  @NonNull
  public final LoopViewPager introTextPager;

  /**
   * Container fields such as this one are exposed alongside the individual buttons; this class
   * sets no visibility or state on any of them.
   */
  @NonNull
  public final LinearLayout inviteButtons;

  @NonNull
  public final ICBoldButton inviteLoginBtn;

  @NonNull
  public final AppCompatImageView ivIntroLogo;

  @NonNull
  public final LinearLayout normalButtons;

  @NonNull
  public final FunctionalRegularTextView tvTos;

  @NonNull
  public final FrameLayout vgBothButtons;

  @NonNull
  public final ConstraintLayout vgIntroButtons;

  /**
   * Holds a LayoutOverlayBinding, so the overlay's own children are reached through vgOverlay
   * rather than through this class.
   */
  @NonNull
  public final LayoutOverlayBinding vgOverlay;

  /**
   * Uses LayoutReconnectBinding, the same nested type as the home layout's vgReconnect, not the
   * tab variant.
   */
  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  /**
   * Sixteen views plus the root are passed by position. Several share the type ICBoldButton, so
   * swapping two such arguments would still compile; the argument order must match the field list.
   */
  private FrIntroBinding(@NonNull FrameLayout rootView, @NonNull ICBoldButton applyInviteBtn,
      @NonNull ICBoldButton applyMembershipBtn, @NonNull ICBoldButton btGoogleLogin,
      @NonNull ICBoldButton btPhLogin, @NonNull ICBoldButton btTopRight,
      @NonNull ViewFlipper introFlipper, @NonNull LoopViewPager introTextPager,
      @NonNull LinearLayout inviteButtons, @NonNull ICBoldButton inviteLoginBtn,
      @NonNull AppCompatImageView ivIntroLogo, @NonNull LinearLayout normalButtons,
      @NonNull FunctionalRegularTextView tvTos, @NonNull FrameLayout vgBothButtons,
      @NonNull ConstraintLayout vgIntroButtons, @NonNull LayoutOverlayBinding vgOverlay,
      @NonNull LayoutReconnectBinding vgReconnect) {
    this.rootView = rootView;
    this.applyInviteBtn = applyInviteBtn;
    this.applyMembershipBtn = applyMembershipBtn;
    this.btGoogleLogin = btGoogleLogin;
    this.btPhLogin = btPhLogin;
    this.btTopRight = btTopRight;
    this.introFlipper = introFlipper;
    this.introTextPager = introTextPager;
    this.inviteButtons = inviteButtons;
    this.inviteLoginBtn = inviteLoginBtn;
    this.ivIntroLogo = ivIntroLogo;
    this.normalButtons = normalButtons;
    this.tvTos = tvTos;
    this.vgBothButtons = vgBothButtons;
    this.vgIntroButtons = vgIntroButtons;
    this.vgOverlay = vgOverlay;
    this.vgReconnect = vgReconnect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters come from no container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // fr_intro is inflated detached; a given parent only shapes layout parameters. addView below
    // attaches the root only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrIntroBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // Each lookup overwrites id just before it runs, which is how the error after the block knows
    // which ID failed.
    missingId: {
      id = R.id.apply_invite_btn;
      ICBoldButton applyInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyInviteBtn == null) {
        break missingId;
      }

      id = R.id.apply_membership_btn;
      ICBoldButton applyMembershipBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyMembershipBtn == null) {
        break missingId;
      }

      id = R.id.bt_google_login;
      ICBoldButton btGoogleLogin = ViewBindings.findChildViewById(rootView, id);
      if (btGoogleLogin == null) {
        break missingId;
      }

      id = R.id.bt_ph_login;
      ICBoldButton btPhLogin = ViewBindings.findChildViewById(rootView, id);
      if (btPhLogin == null) {
        break missingId;
      }

      id = R.id.bt_top_right;
      ICBoldButton btTopRight = ViewBindings.findChildViewById(rootView, id);
      if (btTopRight == null) {
        break missingId;
      }

      id = R.id.intro_flipper;
      ViewFlipper introFlipper = ViewBindings.findChildViewById(rootView, id);
      if (introFlipper == null) {
        break missingId;
      }

      id = R.id.intro_text_pager;
      // Like every lookup here, the type is assumed at assignment. A view of another type under
      // intro_text_pager fails with ClassCastException, not the missing-view error.
      LoopViewPager introTextPager = ViewBindings.findChildViewById(rootView, id);
      if (introTextPager == null) {
        break missingId;
      }

      id = R.id.invite_buttons;
      LinearLayout inviteButtons = ViewBindings.findChildViewById(rootView, id);
      if (inviteButtons == null) {
        break missingId;
      }

      id = R.id.invite_login_btn;
      ICBoldButton inviteLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteLoginBtn == null) {
        break missingId;
      }

      id = R.id.iv_intro_logo;
      AppCompatImageView ivIntroLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroLogo == null) {
        break missingId;
      }

      id = R.id.normal_buttons;
      LinearLayout normalButtons = ViewBindings.findChildViewById(rootView, id);
      if (normalButtons == null) {
        break missingId;
      }

      id = R.id.tv_tos;
      FunctionalRegularTextView tvTos = ViewBindings.findChildViewById(rootView, id);
      if (tvTos == null) {
        break missingId;
      }

      id = R.id.vg_both_buttons;
      FrameLayout vgBothButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgBothButtons == null) {
        break missingId;
      }

      id = R.id.vg_intro_buttons;
      ConstraintLayout vgIntroButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgIntroButtons == null) {
        break missingId;
      }

      id = R.id.vg_overlay;
      View vgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vgOverlay == null) {
        break missingId;
      }
      // The overlay is wrapped before vg_reconnect is checked, so its nested bind runs even if the
      // reconnect block is absent.
      LayoutOverlayBinding binding_vgOverlay = LayoutOverlayBinding.bind(vgOverlay);

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      // The root cast to FrameLayout matches getRoot's return type; a different root type in the
      // layout fails here.
      return new FrIntroBinding((FrameLayout) rootView, applyInviteBtn, applyMembershipBtn,
          btGoogleLogin, btPhLogin, btTopRight, introFlipper, introTextPager, inviteButtons,
          inviteLoginBtn, ivIntroLogo, normalButtons, tvTos, vgBothButtons, vgIntroButtons,
          binding_vgOverlay, binding_vgReconnect);
    }
    // Example: if only tv_tos were absent, the eleven earlier lookups succeed, id is R.id.tv_tos
    // at the break, and the message names that ID via getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
