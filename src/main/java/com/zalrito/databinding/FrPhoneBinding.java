/*
 * Binds the fr_phone layout: a phone entry field, a spinner, back and action buttons, error and
 * info texts, a title, a toolbar container and an overlay. inflate creates the view tree and gives
 * its root to bind. bind checks nine children by ID, one after another, and builds the holder only
 * when none is missing. The holder keeps the ConstraintLayout root both as the private value
 * behind getRoot and as the public vgRoot field. The first absent child ends binding with a
 * NullPointerException naming it.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKNormalEditText;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class FrPhoneBinding implements ViewBinding {
  /**
   * Backs getRoot; the same object is also exposed publicly as vgRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final NKNormalEditText etPhone;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final AppCompatSpinner spCodes;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final FunctionalRegularTextView tvError;

  @NonNull
  public final FunctionalRegularTextView tvInfo;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  /**
   * Typed as a plain View, so any view class placed under this ID in the layout binds without a
   * cast.
   */
  @NonNull
  public final View vgOverlay;

  /**
   * Filled from the root itself, not by a lookup, so it is the same reference as rootView.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  /**
   * Private, so instances exist only after bind has found all nine children; the fields can
   * therefore be read without null checks.
   */
  private FrPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull ICBoldButton btAction,
      @NonNull NKNormalEditText etPhone, @NonNull AppCompatImageButton ibBack,
      @NonNull AppCompatSpinner spCodes, @NonNull FrameLayout toolbar,
      @NonNull FunctionalRegularTextView tvError, @NonNull FunctionalRegularTextView tvInfo,
      @NonNull BiggerTitleTextView tvTitle, @NonNull View vgOverlay, @NonNull ConstraintLayout vgRoot) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.etPhone = etPhone;
    this.ibBack = ibBack;
    this.spCodes = spCodes;
    this.toolbar = toolbar;
    this.tvError = tvError;
    this.tvInfo = tvInfo;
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
  public static FrPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach: the root gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, is used only to build layout params. Adding to it is a separate
    // step, so the returned binding always wraps the layout root. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fr_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrPhoneBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    // Nine lookups in fixed order, each ending the block on null. If bt_action, et_phone and
    // ib_back are found but sp_codes is missing, id holds sp_codes at the exit, and toolbar
    // through vg_overlay are never searched.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.et_phone;
      NKNormalEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.sp_codes;
      AppCompatSpinner spCodes = ViewBindings.findChildViewById(rootView, id);
      if (spCodes == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_error;
      FunctionalRegularTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_info;
      FunctionalRegularTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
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

      // findChildViewById never returns the root itself, so the root is cast instead. A root that
      // is not a ConstraintLayout throws ClassCastException here, after all nine lookups have
      // passed.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      // The first and last arguments are the same object.
      return new FrPhoneBinding((ConstraintLayout) rootView, btAction, etPhone, ibBack, spCodes,
          toolbar, tvError, tvInfo, tvTitle, vgOverlay, vgRoot);
    }
    // Only the first missing ID reaches the message, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
