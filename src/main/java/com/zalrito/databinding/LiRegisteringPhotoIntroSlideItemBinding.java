/*
 * Holds typed references to the views of one slide layout: a title, a text, a guideline, and left
 * and right photos, each paired with an icon, all under a ConstraintLayout root. The two inflate
 * overloads build the view tree and hand its root to bind. bind resolves every child by id and
 * fills the final fields once. Callers then read the fields or getRoot without further lookups.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

/**
 * Instances come only from bind, because the constructor is private. All fields are final, so a
 * binding never switches to a different view tree after it is built.
 */
public final class LiRegisteringPhotoIntroSlideItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivLeftIcon;

  @NonNull
  public final RoundedImageView ivLeftPhoto;

  @NonNull
  public final AppCompatImageView ivRightIcon;

  @NonNull
  public final RoundedImageView ivRightPhoto;

  @NonNull
  public final NKNormalTextView tvText;

  @NonNull
  public final NKBoldTextView tvTitle;

  private LiRegisteringPhotoIntroSlideItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatImageView ivLeftIcon,
      @NonNull RoundedImageView ivLeftPhoto, @NonNull AppCompatImageView ivRightIcon,
      @NonNull RoundedImageView ivRightPhoto, @NonNull NKNormalTextView tvText,
      @NonNull NKBoldTextView tvTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivLeftIcon = ivLeftIcon;
    this.ivLeftPhoto = ivLeftPhoto;
    this.ivRightIcon = ivRightIcon;
    this.ivRightPhoto = ivRightPhoto;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast from the view it was given. That is the
    // layout's own top-level view, not the parent passed to inflate.
    return rootView;
  }

  @NonNull
  public static LiRegisteringPhotoIntroSlideItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiRegisteringPhotoIntroSlideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that LayoutInflater returns the layout's own root
    // rather than the parent, which is the view bind needs. When a parent is given, it still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.li_registering_photo_intro_slide_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiRegisteringPhotoIntroSlideItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried,
    // skipping the return and reaching the throw below. For example, if iv_left_photo is absent,
    // guideline and iv_left_icon are found first and the message names iv_left_photo.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_left_icon;
      AppCompatImageView ivLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftIcon == null) {
        break missingId;
      }

      id = R.id.iv_left_photo;
      RoundedImageView ivLeftPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftPhoto == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      AppCompatImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_photo;
      RoundedImageView ivRightPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivRightPhoto == null) {
        break missingId;
      }

      id = R.id.tv_text;
      NKNormalTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new LiRegisteringPhotoIntroSlideItemBinding((ConstraintLayout) rootView, guideline,
          ivLeftIcon, ivLeftPhoto, ivRightIcon, ivRightPhoto, tvText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
