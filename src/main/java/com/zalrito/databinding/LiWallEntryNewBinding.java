/*
 * Gives typed access to a wall entry item: chat and like buttons, a photo, a like tooltip with its
 * triangle, job and name texts, and the root itself, a NewWallEntryLayout. inflate inflates the
 * layout unattached, adds it to the parent when attachToParent is true, and calls bind. bind
 * checks the seven children by id in a fixed order and stops at the first missing one, throwing
 * with that id's resource name. Otherwise it returns an immutable binding in which rootView and
 * vgRoot are the same object.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.NewWallEntryLayout;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiWallEntryNewBinding implements ViewBinding {
  @NonNull
  private final NewWallEntryLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonChat;

  @NonNull
  public final AppCompatImageButton buttonLike;

  @NonNull
  public final AppCompatImageView ivPhoto;

  @NonNull
  public final FunctionalRegularTextView tooltipLike;

  @NonNull
  public final AppCompatImageView tooltipLikeTriangle;

  @NonNull
  public final FunctionalRegularTextView tvJob;

  @NonNull
  public final FunctionalBoldTextView tvName;

  /**
   * Holds the same reference as rootView, typed as the custom root layout.
   */
  @NonNull
  public final NewWallEntryLayout vgRoot;

  private LiWallEntryNewBinding(@NonNull NewWallEntryLayout rootView,
      @NonNull AppCompatImageButton buttonChat, @NonNull AppCompatImageButton buttonLike,
      @NonNull AppCompatImageView ivPhoto, @NonNull FunctionalRegularTextView tooltipLike,
      @NonNull AppCompatImageView tooltipLikeTriangle, @NonNull FunctionalRegularTextView tvJob,
      @NonNull FunctionalBoldTextView tvName, @NonNull NewWallEntryLayout vgRoot) {
    this.rootView = rootView;
    this.buttonChat = buttonChat;
    this.buttonLike = buttonLike;
    this.ivPhoto = ivPhoto;
    this.tooltipLike = tooltipLike;
    this.tooltipLikeTriangle = tooltipLikeTriangle;
    this.tvJob = tvJob;
    this.tvName = tvName;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public NewWallEntryLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiWallEntryNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiWallEntryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterward keeps the returned view as the item itself
    // rather than the parent, while the parent is still used for layout params.
    View root = inflater.inflate(R.layout.li_wall_entry_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiWallEntryNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order buttonChat, buttonLike, iv_photo, tooltipLike, tooltipLikeTriangle,
    // tv_job, tv_name. If both buttons were missing, only buttonChat would be reported, because
    // the first break ends the search.
    missingId: {
      id = R.id.buttonChat;
      AppCompatImageButton buttonChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonChat == null) {
        break missingId;
      }

      id = R.id.buttonLike;
      AppCompatImageButton buttonLike = ViewBindings.findChildViewById(rootView, id);
      if (buttonLike == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tooltipLike;
      FunctionalRegularTextView tooltipLike = ViewBindings.findChildViewById(rootView, id);
      if (tooltipLike == null) {
        break missingId;
      }

      id = R.id.tooltipLikeTriangle;
      AppCompatImageView tooltipLikeTriangle = ViewBindings.findChildViewById(rootView, id);
      if (tooltipLikeTriangle == null) {
        break missingId;
      }

      id = R.id.tv_job;
      FunctionalRegularTextView tvJob = ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FunctionalBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so the layout's top element must be a
      // NewWallEntryLayout.
      NewWallEntryLayout vgRoot = (NewWallEntryLayout) rootView;

      return new LiWallEntryNewBinding((NewWallEntryLayout) rootView, buttonChat, buttonLike,
          ivPhoto, tooltipLike, tooltipLikeTriangle, tvJob, tvName, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
