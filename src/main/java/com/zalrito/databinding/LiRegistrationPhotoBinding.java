/*
 * Binds the profile photo tile: a SquareFrameLayout root holding one RoundedImageView. inflate
 * builds the view tree from the layout resource, and bind checks for the image child, then casts
 * the root and stores it under two fields.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.view.SquareFrameLayout;

public final class LiRegistrationPhotoBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final RoundedImageView ivProfilePhoto;

  @NonNull
  public final SquareFrameLayout vgRoot;

  private LiRegistrationPhotoBinding(@NonNull SquareFrameLayout rootView,
      @NonNull RoundedImageView ivProfilePhoto, @NonNull SquareFrameLayout vgRoot) {
    this.rootView = rootView;
    this.ivProfilePhoto = ivProfilePhoto;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's LayoutParams from, so the
   * root's layout_ attributes in the resource are not applied.
   */
  @NonNull
  public static LiRegistrationPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiRegistrationPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_registration_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiRegistrationPhotoBinding bind(@NonNull View rootView) {
    RoundedImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, R.id.iv_profile_photo);
    if (ivProfilePhoto == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_profile_photo);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This cast throws ClassCastException if the root is not a SquareFrameLayout. It runs after
    // the child check, so a missing image is reported first.
    SquareFrameLayout vgRoot = (SquareFrameLayout) rootView;
    return new LiRegistrationPhotoBinding((SquareFrameLayout) rootView, ivProfilePhoto, vgRoot);
  }
}
