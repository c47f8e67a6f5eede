/*
 * Binds the fr_code layout, which holds a code entry field, an action button, a back button,
 * edit-number, resend and error texts, a title and an overlay view. inflate creates the tree from
 * R.layout.fr_code and hands it to bind. bind resolves nine children by id in a fixed order and
 * throws, naming the first one that is absent. Otherwise it passes the found views to the private
 * constructor together with the root, which also fills vgRoot.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKNormalEditText;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;

public final class FrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final NKNormalEditText etCode;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ParagraphRegularTextView tvEditNumber;

  @NonNull
  public final FunctionalRegularTextView tvError;

  @NonNull
  public final FunctionalRegularTextView tvResend;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  /**
   * Typed as plain View, so any view class with vg_overlay satisfies bind.
   */
  @NonNull
  public final View vgOverlay;

  /**
   * The same instance as rootView and as what getRoot returns, exposed under a second name.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  private FrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ICBoldButton btAction,
      @NonNull NKNormalEditText etCode, @NonNull AppCompatImageButton ibBack,
      @NonNull FrameLayout toolbar, @NonNull ParagraphRegularTextView tvEditNumber,
      @NonNull FunctionalRegularTextView tvError, @NonNull FunctionalRegularTextView tvResend,
      @NonNull BiggerTitleTextView tvTitle, @NonNull View vgOverlay,
      @NonNull ConstraintLayout vgRoot) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.etCode = etCode;
    this.ibBack = ibBack;
    this.toolbar = toolbar;
    this.tvEditNumber = tvEditNumber;
    this.tvError = tvError;
    this.tvResend = tvResend;
    this.tvTitle = tvTitle;
    this.vgOverlay = vgOverlay;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the returned root is unattached and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout root as the returned view even when a
    // parent is given, which bind relies on.
    View root = inflater.inflate(R.layout.fr_code, parent, false);
    // A true flag with a null parent fails on addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run from bt_action through vg_overlay, and id is reassigned before each one. After a
    // break, id is the first id in that order that was missing; for example, if only tv_error is
    // absent, the message names tv_error even though tv_resend and later views were never checked.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.et_code;
      NKNormalEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_edit_number;
      ParagraphRegularTextView tvEditNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvEditNumber == null) {
        break missingId;
      }

      id = R.id.tv_error;
      FunctionalRegularTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_resend;
      FunctionalRegularTextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BiggerTitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_overlay;
      View vgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vgOverlay == null) {
        break missingId;
      }

      // No search is made for vgRoot; the root itself is cast, and a non-ConstraintLayout root
      // throws ClassCastException here.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      return new FrCodeBinding((ConstraintLayout) rootView, btAction, etCode, ibBack, toolbar,
          tvEditNumber, tvError, tvResend, tvTitle, vgOverlay, vgRoot);
    }
    // Only reached through a break; id still holds the missing view's id, whose resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
