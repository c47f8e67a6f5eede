/*
 * Gives typed fields for the views of the fr_invite layout, so callers use fields instead of
 * repeated findViewById calls. inflate builds the tree from R.layout.fr_invite and passes it to
 * bind; callers holding an existing tree can call bind directly. bind looks up fifteen child views
 * and one included layout in a fixed order. If an id is missing it throws a NullPointerException
 * naming the first one not found; otherwise it passes everything to the private constructor. Every
 * field is final and set once, and getRoot returns the FrameLayout the lookups started from.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalExtraBoldTextView;
import com.zalrito.widget.v5.RedactionRegularTextView;

public final class FrInviteBinding implements ViewBinding {
  /**
   * Root of the tree; it is private and reached only through getRoot, while the public fields hold
   * what bind found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final ICBoldButton btSecondary;

  @NonNull
  public final Guideline guidelineHeader;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final RoundedImageView ivIcon2;

  @NonNull
  public final RoundedImageView ivIcon3;

  @NonNull
  public final SwipeRefreshLayout srlInvite;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final RedactionRegularTextView tvSlideText;

  @NonNull
  public final FunctionalExtraBoldTextView tvSlideTitle;

  @NonNull
  public final FrameLayout vOverlay;

  @NonNull
  public final View vStatusbar;

  @NonNull
  public final ConstraintLayout vgContent;

  /**
   * Not a view but the binding of an included layout, built in bind from the view found under
   * R.id.vg_reconnect.
   */
  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found.
   */
  private FrInviteBinding(@NonNull FrameLayout rootView, @NonNull ICBoldButton btAction,
      @NonNull ICBoldButton btSecondary, @NonNull Guideline guidelineHeader,
      @NonNull AppCompatImageButton ibBack, @NonNull AppCompatImageView ivHeader,
      @NonNull RoundedImageView ivIcon, @NonNull RoundedImageView ivIcon2,
      @NonNull RoundedImageView ivIcon3, @NonNull SwipeRefreshLayout srlInvite,
      @NonNull FrameLayout toolbar, @NonNull RedactionRegularTextView tvSlideText,
      @NonNull FunctionalExtraBoldTextView tvSlideTitle, @NonNull FrameLayout vOverlay,
      @NonNull View vStatusbar, @NonNull ConstraintLayout vgContent,
      @NonNull LayoutReconnectBinding vgReconnect) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.btSecondary = btSecondary;
    this.guidelineHeader = guidelineHeader;
    this.ibBack = ibBack;
    this.ivHeader = ivHeader;
    this.ivIcon = ivIcon;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.srlInvite = srlInvite;
    this.toolbar = toolbar;
    this.tvSlideText = tvSlideText;
    this.tvSlideTitle = tvSlideTitle;
    this.vOverlay = vOverlay;
    this.vStatusbar = vStatusbar;
    this.vgContent = vgContent;
    this.vgReconnect = vgReconnect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not added to
   * any view group.
   */
  @NonNull
  public static FrInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes attachToRoot false, even when attaching, so the inflater returns the layout's
    // own root rather than the parent; passing the parent still lets the root's layout params be
    // built for that parent type.
    View root = inflater.inflate(R.layout.fr_invite, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrInviteBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it still names the missing view, which the code
    // after the block reports.
    int id;
    // Labeled block: each failed lookup breaks out to the throw below and success returns from
    // inside, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.bt_action;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id; the result is cast to the field type on assignment, so a view of another class throws
      // ClassCastException instead.
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.bt_secondary;
      ICBoldButton btSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btSecondary == null) {
        break missingId;
      }

      id = R.id.guideline_header;
      // The guideline is required like any other view, so a layout without it also fails to bind.
      Guideline guidelineHeader = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHeader == null) {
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

      id = R.id.iv_icon;
      RoundedImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      RoundedImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon3;
      RoundedImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.srl_invite;
      SwipeRefreshLayout srlInvite = ViewBindings.findChildViewById(rootView, id);
      if (srlInvite == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_slide_text;
      RedactionRegularTextView tvSlideText = ViewBindings.findChildViewById(rootView, id);
      if (tvSlideText == null) {
        break missingId;
      }

      id = R.id.tv_slide_title;
      FunctionalExtraBoldTextView tvSlideTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSlideTitle == null) {
        break missingId;
      }

      id = R.id.v_overlay;
      FrameLayout vOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vOverlay == null) {
        break missingId;
      }

      id = R.id.v_statusbar;
      View vStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusbar == null) {
        break missingId;
      }

      id = R.id.vg_content;
      ConstraintLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      // Looked up as a plain View because the id marks an included layout; the typed wrapper is
      // built next.
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind never receives null.
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      // The cast assumes the tree's root is a FrameLayout; any other root type throws
      // ClassCastException here, after all lookups succeed.
      return new FrInviteBinding((FrameLayout) rootView, btAction, btSecondary, guidelineHeader,
          ibBack, ivHeader, ivIcon, ivIcon2, ivIcon3, srlInvite, toolbar, tvSlideText, tvSlideTitle,
          vOverlay, vStatusbar, vgContent, binding_vgReconnect);
    }
    // Example: if iv_icon2 is absent, the checks from bt_action to iv_icon pass, id holds
    // R.id.iv_icon2 at the break, and the message ends with its full name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
