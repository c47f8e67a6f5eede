/*
 * Binds the li_likes_grid layout: a ConstraintLayout root holding a like image button, a photo,
 * name, job and message text views and a LinearLayout button panel. Construction goes from inflate
 * to bind, which resolves six children in a fixed order. The first one not found stops binding
 * with an exception naming its id, so each public field of a returned binding is non-null. The
 * root is exposed both through getRoot() and as vgRoot.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiLikesGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibLikeButton;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final FunctionalRegularTextView tvJob;

  @NonNull
  public final FunctionalRegularTextView tvMessage;

  @NonNull
  public final FunctionalBoldTextView tvName;

  /**
   * An alias of the root view, set by casting rather than by lookup.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  /**
   * Unlike vgRoot, this is found among the root's descendants by the id vg_wall_button_panel.
   */
  @NonNull
  public final LinearLayout vgWallButtonPanel;

  private LiLikesGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibLikeButton, @NonNull AppCompatImageView ivPhoto,
      @NonNull FunctionalRegularTextView tvJob, @NonNull FunctionalRegularTextView tvMessage,
      @NonNull FunctionalBoldTextView tvName, @NonNull ConstraintLayout vgRoot,
      @NonNull LinearLayout vgWallButtonPanel) {
    this.rootView = rootView;
    this.ibLikeButton = ibLikeButton;
    this.ivPhoto = ivPhoto;
    this.tvJob = tvJob;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.vgRoot = vgRoot;
    this.vgWallButtonPanel = vgWallButtonPanel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiLikesGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiLikesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false this returns the inflated root rather than parent; attaching
    // happens only through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.li_likes_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiLikesGridBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so the throw names the one that failed; a missing tv_job leaves
    // R.id.tv_job here and the message names tv_job.
    int id;
    missingId: {
      id = R.id.ib_like_button;
      // Each cast throws ClassCastException if a view with this id exists but has another class.
      AppCompatImageButton ibLikeButton =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ibLikeButton == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_job;
      FunctionalRegularTextView tvJob =
          (FunctionalRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_message;
      FunctionalRegularTextView tvMessage =
          (FunctionalRegularTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FunctionalBoldTextView tvName =
          (FunctionalBoldTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Taking the root needs no lookup, so this step leaves id unchanged; the panel lookup below
      // sets id again before it can fail.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      id = R.id.vg_wall_button_panel;
      LinearLayout vgWallButtonPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vgWallButtonPanel == null) {
        break missingId;
      }

      return new LiLikesGridBinding((ConstraintLayout) rootView, ibLikeButton, ivPhoto, tvJob,
          tvMessage, tvName, vgRoot, vgWallButtonPanel);
    }
    // Reachable only by a break from the block above; the full resource name replaces the raw
    // integer in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
