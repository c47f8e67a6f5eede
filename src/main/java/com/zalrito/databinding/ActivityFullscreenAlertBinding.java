/*
 * Binds the fullscreen alert layout, whose root is a FrameLayout, to twelve typed child-view
 * fields. The inflate overloads inflate the layout without attaching it and then route its root
 * through bind. bind looks up every field in a fixed order and either returns a fully populated
 * binding or throws an exception naming the first id it could not find. The fields are final and
 * are set only by the private constructor, so a caller holding a binding can use each view without
 * null checks.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;

public final class ActivityFullscreenAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ICBoldButton btPrimary;

  @NonNull
  public final ICBoldButton btSecondary;

  @NonNull
  public final AppCompatImageButton ibFullscreenAlertClose;

  @NonNull
  public final AppCompatImageView ivFullscreenAlert;

  @NonNull
  public final RoundedImageView ivPicture;

  @NonNull
  public final AppCompatImageView ivPictureIcon;

  @NonNull
  public final NestedScrollView svFullscreenAlert;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final ParagraphRegularTextView tvFullscreenAlertText;

  @NonNull
  public final BiggerTitleTextView tvFullscreenAlertTitle;

  @NonNull
  public final FunctionalBoldTextView tvTimer;

  @NonNull
  public final LinearLayout vgFullscreenAlertAction;

  /**
   * Reachable only from bind, after each of the twelve lookups has returned a view.
   */
  private ActivityFullscreenAlertBinding(@NonNull FrameLayout rootView,
      @NonNull ICBoldButton btPrimary, @NonNull ICBoldButton btSecondary,
      @NonNull AppCompatImageButton ibFullscreenAlertClose,
      @NonNull AppCompatImageView ivFullscreenAlert, @NonNull RoundedImageView ivPicture,
      @NonNull AppCompatImageView ivPictureIcon, @NonNull NestedScrollView svFullscreenAlert,
      @NonNull FrameLayout toolbar, @NonNull ParagraphRegularTextView tvFullscreenAlertText,
      @NonNull BiggerTitleTextView tvFullscreenAlertTitle,
      @NonNull FunctionalBoldTextView tvTimer, @NonNull LinearLayout vgFullscreenAlertAction) {
    this.rootView = rootView;
    this.btPrimary = btPrimary;
    this.btSecondary = btSecondary;
    this.ibFullscreenAlertClose = ibFullscreenAlertClose;
    this.ivFullscreenAlert = ivFullscreenAlert;
    this.ivPicture = ivPicture;
    this.ivPictureIcon = ivPictureIcon;
    this.svFullscreenAlert = svFullscreenAlert;
    this.toolbar = toolbar;
    this.tvFullscreenAlertText = tvFullscreenAlertText;
    this.tvFullscreenAlertTitle = tvFullscreenAlertTitle;
    this.tvTimer = tvTimer;
    this.vgFullscreenAlertAction = vgFullscreenAlertAction;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFullscreenAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a caller that places the root itself, for instance as an activity's
    // content view; nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFullscreenAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent supplied only so the root's layout params match it. The
    // optional addView afterwards keeps the returned root equal to the layout's own root.
    View root = inflater.inflate(R.layout.activity_fullscreen_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFullscreenAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error names the first missing view.
    int id;
    // Each lookup goes through ViewBindings.findChildViewById, which searches the root's children
    // and their descendants but not rootView itself. A null result breaks out with id left at that
    // lookup. For example, if bt_primary and bt_secondary succeed but ib_fullscreen_alert_close
    // does not, the error names ib_fullscreen_alert_close and the remaining nine lookups are
    // skipped.
    missingId: {
      id = R.id.bt_primary;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view of another type under this id raises a ClassCastException, not the missing-view
      // error.
      ICBoldButton btPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btPrimary == null) {
        break missingId;
      }

      id = R.id.bt_secondary;
      ICBoldButton btSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btSecondary == null) {
        break missingId;
      }

      id = R.id.ib_fullscreen_alert_close;
      AppCompatImageButton ibFullscreenAlertClose = ViewBindings.findChildViewById(rootView, id);
      if (ibFullscreenAlertClose == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_alert;
      AppCompatImageView ivFullscreenAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenAlert == null) {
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

      id = R.id.sv_fullscreen_alert;
      NestedScrollView svFullscreenAlert = ViewBindings.findChildViewById(rootView, id);
      if (svFullscreenAlert == null) {
        break missingId;
      }

      // Bound by the id toolbar, but typed as a plain FrameLayout; changing the view's class in
      // the layout means changing this type and the field.
      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_fullscreen_alert_text;
      ParagraphRegularTextView tvFullscreenAlertText = ViewBindings.findChildViewById(rootView, id);
      if (tvFullscreenAlertText == null) {
        break missingId;
      }

      id = R.id.tv_fullscreen_alert_title;
      BiggerTitleTextView tvFullscreenAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFullscreenAlertTitle == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      FunctionalBoldTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.vg_fullscreen_alert_action;
      LinearLayout vgFullscreenAlertAction = ViewBindings.findChildViewById(rootView, id);
      if (vgFullscreenAlertAction == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens only once every child is known to exist.
      return new ActivityFullscreenAlertBinding((FrameLayout) rootView, btPrimary, btSecondary,
          ibFullscreenAlertClose, ivFullscreenAlert, ivPicture, ivPictureIcon, svFullscreenAlert,
          toolbar, tvFullscreenAlertText, tvFullscreenAlertTitle, tvTimer, vgFullscreenAlertAction);
    }
    // The message carries the full resource name of the first missing view, so a layout edit that
    // drops or renames an id shows up here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
