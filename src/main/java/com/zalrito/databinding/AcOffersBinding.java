/*
 * Binds the views of the R.layout.ac_offers screen to typed fields so callers reach them without
 * repeated lookups. Callers either inflate the layout through an inflate overload or pass an
 * already inflated root to bind, and both paths end in bind. bind looks up each required child by
 * id and builds the instance through the private constructor. A failed lookup throws instead of
 * returning a partly filled object, so each public field of a returned instance is non-null.
 * vOverlay and vgReconnect hold nested bindings built from their own subtrees, and vgRoot is the
 * root view itself.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class AcOffersBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as vgRoot, typed ConstraintLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final CircularProgressIndicator loadingAnimation;

  @NonNull
  public final RecyclerView rvBenefits;

  @NonNull
  public final RecyclerView rvPlans;

  @NonNull
  public final BiggerTitleTextView tvSubtitle;

  @NonNull
  public final FunctionalRegularTextView tvTerms;

  @NonNull
  public final FunctionalBoldTextView tvTimer;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  @NonNull
  public final FunctionalRegularTextView tvTosDescription;

  /**
   * Holds a nested binding, made by passing the view found under R.id.v_overlay to
   * LayoutOverlayBinding.bind, rather than the raw view.
   */
  @NonNull
  public final LayoutOverlayBinding vOverlay;

  @NonNull
  public final ConstraintLayout vgContent;

  /**
   * Nested binding built the same way from the view found under R.id.vg_reconnect.
   */
  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  @NonNull
  public final ConstraintLayout vgRoot;

  @NonNull
  public final FrameLayout vgToolbar;

  private AcOffersBinding(@NonNull ConstraintLayout rootView, @NonNull ICBoldButton btAction,
      @NonNull AppCompatImageButton ibBack, @NonNull AppCompatImageView ivHeader,
      @NonNull CircularProgressIndicator loadingAnimation, @NonNull RecyclerView rvBenefits,
      @NonNull RecyclerView rvPlans, @NonNull BiggerTitleTextView tvSubtitle,
      @NonNull FunctionalRegularTextView tvTerms, @NonNull FunctionalBoldTextView tvTimer,
      @NonNull BiggerTitleTextView tvTitle, @NonNull FunctionalRegularTextView tvTosDescription,
      @NonNull LayoutOverlayBinding vOverlay, @NonNull ConstraintLayout vgContent,
      @NonNull LayoutReconnectBinding vgReconnect, @NonNull ConstraintLayout vgRoot,
      @NonNull FrameLayout vgToolbar) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.ibBack = ibBack;
    this.ivHeader = ivHeader;
    this.loadingAnimation = loadingAnimation;
    this.rvBenefits = rvBenefits;
    this.rvPlans = rvPlans;
    this.tvSubtitle = tvSubtitle;
    this.tvTerms = tvTerms;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
    this.tvTosDescription = tvTosDescription;
    this.vOverlay = vOverlay;
    this.vgContent = vgContent;
    this.vgReconnect = vgReconnect;
    this.vgRoot = vgRoot;
    this.vgToolbar = vgToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcOffersBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container, and the caller
    // must add the root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach false so parent can supply layout parameters, then
    // attaches separately below; attachToParent true therefore needs a non-null parent, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.ac_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a layout missing a required id throws here even though the
    // root may already sit in parent.
    return bind(root);
  }

  @NonNull
  public static AcOffersBinding bind(@NonNull View rootView) {
    // Each step assigns the id before searching, so when a lookup breaks out this still names the
    // view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw at the end, while success
    // returns from inside it, so the code after the block runs only for a missing view. Lookups
    // run in a fixed order, so if both bt_action and ib_back are missing, only bt_action is
    // reported.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.iv_header;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      CircularProgressIndicator loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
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

      id = R.id.tv_subtitle;
      BiggerTitleTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      FunctionalRegularTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      FunctionalBoldTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BiggerTitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tos_description;
      FunctionalRegularTextView tvTosDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTosDescription == null) {
        break missingId;
      }

      id = R.id.v_overlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }
      // The nested binding is built at once, before the remaining lookups run.
      LayoutOverlayBinding binding_vOverlay = LayoutOverlayBinding.bind(vOverlay);

      id = R.id.vg_content;
      ConstraintLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      // No lookup here, because the root itself is vgRoot; the cast throws ClassCastException if
      // the view passed to bind is not a ConstraintLayout.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      id = R.id.vg_toolbar;
      FrameLayout vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }

      return new AcOffersBinding((ConstraintLayout) rootView, btAction, ibBack, ivHeader,
          loadingAnimation, rvBenefits, rvPlans, tvSubtitle, tvTerms, tvTimer, tvTitle,
          tvTosDescription, binding_vOverlay, vgContent, binding_vgReconnect, vgRoot, vgToolbar);
    }
    // Resolves the failing id to its resource name for the message, so a missing tv_timer is
    // reported by the name of R.id.tv_timer rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
