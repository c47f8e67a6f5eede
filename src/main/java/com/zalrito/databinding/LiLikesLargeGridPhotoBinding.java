/*
 * Binds the li_likes_large_grid_photo layout: a FrameLayout root around one AppCompatImageView.
 * inflate creates the tree and passes it to bind, which throws naming iv_photo if that view is
 * absent.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;

public final class LiLikesLargeGridPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivPhoto;

  private LiLikesLargeGridPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivPhoto) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiLikesLargeGridPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation, with no parent and no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiLikesLargeGridPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned for bind; a true attachToParent
    // adds it afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.li_likes_large_grid_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiLikesLargeGridPhotoBinding bind(@NonNull View rootView) {
    // There is only one lookup, so after a break id is always R.id.iv_photo.
    int id;
    missingId: {
      id = R.id.iv_photo;
      AppCompatImageView ivPhoto = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new LiLikesLargeGridPhotoBinding((FrameLayout) rootView, ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
