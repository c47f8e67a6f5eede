/*
 * Wraps one inflated alert popup layout and exposes its title, text, two action buttons, close
 * button, images and containers as typed fields. Callers either inflate the layout through
 * inflate, which always hands the new root to bind, or pass an already inflated root straight to
 * bind. bind resolves every required child by id in a fixed order and builds the object only when
 * all are present. A missing child ends with an exception naming that id, so no instance ever
 * holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalExtraBoldTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;

public final class AlertPopupFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ICBoldButton btAlertAction;

  @NonNull
  public final ICBoldButton btAlertAction2;

  @NonNull
  public final AppCompatImageButton ibAlertClose;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final RoundedImageView ivPicture;

  @NonNull
  public final AppCompatImageView ivPictureIcon;

  @NonNull
  public final ParagraphRegularTextView tvAlertText;

  @NonNull
  public final FunctionalExtraBoldTextView tvAlertTitle;

  @NonNull
  public final LinearLayout vgAlert;

  /**
   * Not looked up by id: this is the root view itself, cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private AlertPopupFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ICBoldButton btAlertAction, @NonNull ICBoldButton btAlertAction2,
      @NonNull AppCompatImageButton ibAlertClose, @NonNull AppCompatImageView ivBackground,
      @NonNull RoundedImageView ivPicture, @NonNull AppCompatImageView ivPictureIcon,
      @NonNull ParagraphRegularTextView tvAlertText,
      @NonNull FunctionalExtraBoldTextView tvAlertTitle, @NonNull LinearLayout vgAlert,
      @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.btAlertAction = btAlertAction;
    this.btAlertAction2 = btAlertAction2;
    this.ibAlertClose = ibAlertClose;
    this.ivBackground = ivBackground;
    this.ivPicture = ivPicture;
    this.ivPictureIcon = ivPictureIcon;
    this.tvAlertText = tvAlertText;
    this.tvAlertTitle = tvAlertTitle;
    this.vgAlert = vgAlert;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertPopupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout params from the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertPopupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view manually below lets bind always receive the inflated
    // root itself rather than the parent that inflate would return when attaching.
    View root = inflater.inflate(R.layout.alert_popup_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertPopupFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_alert_action;
      ICBoldButton btAlertAction = ViewBindings.findChildViewById(rootView, id);
      if (btAlertAction == null) {
        break missingId;
      }

      id = R.id.bt_alert_action2;
      ICBoldButton btAlertAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btAlertAction2 == null) {
        break missingId;
      }

      id = R.id.ib_alert_close;
      AppCompatImageButton ibAlertClose = ViewBindings.findChildViewById(rootView, id);
      if (ibAlertClose == null) {
        break missingId;
      }

      id = R.id.iv_background;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      RoundedImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_picture_icon;
      AppCompatImageView ivPictureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPictureIcon == null) {
        break missingId;
      }

      id = R.id.tv_alert_text;
      ParagraphRegularTextView tvAlertText = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertText == null) {
        break missingId;
      }

      id = R.id.tv_alert_title;
      FunctionalExtraBoldTextView tvAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertTitle == null) {
        break missingId;
      }

      id = R.id.vg_alert;
      LinearLayout vgAlert = ViewBindings.findChildViewById(rootView, id);
      if (vgAlert == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a FrameLayout throws
      // ClassCastException here, after all children were found.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new AlertPopupFragmentBinding((FrameLayout) rootView, btAlertAction, btAlertAction2,
          ibAlertClose, ivBackground, ivPicture, ivPictureIcon, tvAlertText, tvAlertTitle, vgAlert,
          vgRoot);
    }
    // Only reached through a break, so id holds the first absent view; for example, if
    // bt_alert_action and bt_alert_action2 exist but ib_alert_close does not, the message names
    // ib_alert_close and no later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
