/*
 * Holds direct references to the views of the ac_trial_new layout so callers do not repeat
 * lookups. Either inflate overload builds the layout and hands its root to bind. bind resolves
 * each required id in a fixed order, wraps the two included sub-layouts in their own binding
 * types, and passes everything to the private constructor. bind returns only after every lookup
 * succeeds, so each public field of a built instance is non-null. The first id that cannot be
 * found ends binding with a NullPointerException naming that id.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class AcTrialNewBinding implements ViewBinding {
  /**
   * The inflated top-level layout, returned by getRoot. bind casts it to ConstraintLayout, so a
   * root of any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final CircularProgressIndicator loadingAnimation;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final FunctionalRegularTextView tvRenews;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  @NonNull
  public final FunctionalRegularTextView tvTos;

  @NonNull
  public final View vContentFooter;

  @NonNull
  public final View vContentHeader;

  /**
   * Not a view but the binding of the included overlay layout; the overlay's own views are reached
   * through this object.
   */
  @NonNull
  public final LayoutOverlayBinding vOverlay;

  @NonNull
  public final LinearLayout vgButtons;

  @NonNull
  public final LinearLayout vgItems;

  /**
   * Binding of the included reconnect layout, built the same way as vOverlay.
   */
  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  /**
   * The same object as rootView: bind assigns the cast root here rather than searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  @NonNull
  public final FrameLayout vgToolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AcTrialNewBinding(@NonNull ConstraintLayout rootView, @NonNull ICBoldButton btAction,
      @NonNull AppCompatImageButton ibClose, @NonNull AppCompatImageView ivBackground,
      @NonNull CircularProgressIndicator loadingAnimation, @NonNull ScrollView svContent,
      @NonNull FunctionalRegularTextView tvRenews, @NonNull BiggerTitleTextView tvTitle,
      @NonNull FunctionalRegularTextView tvTos, @NonNull View vContentFooter,
      @NonNull View vContentHeader, @NonNull LayoutOverlayBinding vOverlay,
      @NonNull LinearLayout vgButtons, @NonNull LinearLayout vgItems,
      @NonNull LayoutReconnectBinding vgReconnect, @NonNull ConstraintLayout vgRoot,
      @NonNull FrameLayout vgToolbar) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.ibClose = ibClose;
    this.ivBackground = ivBackground;
    this.loadingAnimation = loadingAnimation;
    this.svContent = svContent;
    this.tvRenews = tvRenews;
    this.tvTitle = tvTitle;
    this.tvTos = tvTos;
    this.vContentFooter = vContentFooter;
    this.vContentHeader = vContentHeader;
    this.vOverlay = vOverlay;
    this.vgButtons = vgButtons;
    this.vgItems = vgItems;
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
  public static AcTrialNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcTrialNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. A supplied parent still provides the layout params.
    View root = inflater.inflate(R.layout.ac_trial_new, parent, false);
    // If this is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already built from ac_trial_new, not only on ones inflated here, as long as
   * rootView is that layout's root.
   */
  @NonNull
  public static AcTrialNewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // id always holds the id most recently looked up, so after a break it names the missing view.
    // Lookups run in the order written, and only the first missing id is reported.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.ib_close;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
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

      id = R.id.tv_renews;
      FunctionalRegularTextView tvRenews = ViewBindings.findChildViewById(rootView, id);
      if (tvRenews == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BiggerTitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tos;
      FunctionalRegularTextView tvTos = ViewBindings.findChildViewById(rootView, id);
      if (tvTos == null) {
        break missingId;
      }

      id = R.id.v_content_footer;
      View vContentFooter = ViewBindings.findChildViewById(rootView, id);
      if (vContentFooter == null) {
        break missingId;
      }

      id = R.id.v_content_header;
      View vContentHeader = ViewBindings.findChildViewById(rootView, id);
      if (vContentHeader == null) {
        break missingId;
      }

      // The include is found by its own id and then wrapped. An exception thrown by the nested
      // bind is not caught here and reaches the caller.
      id = R.id.v_overlay;
      View vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }
      LayoutOverlayBinding binding_vOverlay = LayoutOverlayBinding.bind(vOverlay);

      id = R.id.vg_buttons;
      LinearLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      id = R.id.vg_items;
      LinearLayout vgItems = ViewBindings.findChildViewById(rootView, id);
      if (vgItems == null) {
        break missingId;
      }

      // Same pattern as the overlay: locate the include, then bind its contents.
      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      // The root itself plays the vg_root role, so it is taken by cast, with no lookup or null
      // check.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      id = R.id.vg_toolbar;
      FrameLayout vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }

      // Reached only when all 15 lookups succeeded, so no field of the new instance is null.
      return new AcTrialNewBinding((ConstraintLayout) rootView, btAction, ibClose, ivBackground,
          loadingAnimation, svContent, tvRenews, tvTitle, tvTos, vContentFooter, vContentHeader,
          binding_vOverlay, vgButtons, vgItems, binding_vgReconnect, vgRoot, vgToolbar);
    }
    // Example: if tv_tos is absent, id still holds R.id.tv_tos, and getResourceName expands it to
    // the full package:id/tv_tos form that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // When this comes from inflate, the root has already been inflated, and attached if that was
    // requested, before the exception propagates.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
