/*
 * Binds the views of the fr_email_code layout to typed final fields. The inflate overloads inflate
 * R.layout.fr_email_code and pass the root to bind. bind resolves each id in a fixed order, wraps
 * vg_reconnect in a nested LayoutReconnectBinding, and reuses the root itself as vgRoot. A failed
 * lookup throws a NullPointerException naming the first missing id.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKNormalEditText;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;

public final class FrEmailCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final NKNormalEditText etCode;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final CircularProgressIndicator loadingAnimation;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final FunctionalRegularTextView tvError;

  @NonNull
  public final FunctionalRegularTextView tvResend;

  @NonNull
  public final ParagraphRegularTextView tvText;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  /**
   * Typed as plain View, so any view class at vg_overlay passes the lookup.
   */
  @NonNull
  public final View vgOverlay;

  /**
   * A nested binding of class LayoutReconnectBinding. Its children are reached through this object
   * rather than through fields here.
   */
  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  /**
   * The same object as rootView. bind sets it from the cast root instead of a lookup, so it can
   * never be reported missing, and getRoot returns this identical view.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  private FrEmailCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ICBoldButton btAction,
      @NonNull NKNormalEditText etCode, @NonNull AppCompatImageButton ibBack,
      @NonNull CircularProgressIndicator loadingAnimation, @NonNull FrameLayout toolbar,
      @NonNull FunctionalRegularTextView tvError, @NonNull FunctionalRegularTextView tvResend,
      @NonNull ParagraphRegularTextView tvText, @NonNull BiggerTitleTextView tvTitle,
      @NonNull View vgOverlay, @NonNull LayoutReconnectBinding vgReconnect,
      @NonNull ConstraintLayout vgRoot) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.etCode = etCode;
    this.ibBack = ibBack;
    this.loadingAnimation = loadingAnimation;
    this.toolbar = toolbar;
    this.tvError = tvError;
    this.tvResend = tvResend;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.vgOverlay = vgOverlay;
    this.vgReconnect = vgReconnect;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrEmailCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no layout params at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrEmailCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root. The parent only
    // supplies layout params; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_email_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrEmailCodeBinding bind(@NonNull View rootView) {
    // Outside the labeled block so it still names the failing id after a break.
    int id;
    // The first null lookup breaks out, so only the earliest missing id in this order is reported.
    // The code after the block runs only on failure.
    missingId: {
      id = R.id.bt_action;
      // A view of another class at bt_action throws ClassCastException on assignment rather than a
      // missing-view error.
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

      id = R.id.loading_animation;
      CircularProgressIndicator loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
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

      id = R.id.tv_resend;
      FunctionalRegularTextView tvResend = ViewBindings.findChildViewById(rootView, id);
      if (tvResend == null) {
        break missingId;
      }

      id = R.id.tv_text;
      ParagraphRegularTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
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

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      // Exceptions from LayoutReconnectBinding.bind leave this method directly, outside the
      // missingId message.
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      // A ClassCastException here means the layout's root is not a ConstraintLayout, even though
      // every child lookup succeeded.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      return new FrEmailCodeBinding((ConstraintLayout) rootView, btAction, etCode, ibBack,
          loadingAnimation, toolbar, tvError, tvResend, tvText, tvTitle, vgOverlay, binding_vgReconnect,
          vgRoot);
    }
    // getResourceName turns the numeric id into its name. For example, a missing et_code gives a
    // message ending in id/et_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
