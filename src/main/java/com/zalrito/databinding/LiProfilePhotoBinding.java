/*
 * Binds the li_profile_photo layout: two rounded image views, a delete button and a loading
 * FrameLayout under a WallEntryImageLayout root. inflate builds the view tree and hands it to
 * bind. bind checks the four children in a fixed order and stops at the first missing one. vgRoot
 * and rootView end up as the same object.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.view.WallEntryImageLayout;

public final class LiProfilePhotoBinding implements ViewBinding {
  @NonNull
  private final WallEntryImageLayout rootView;

  @NonNull
  public final RoundedImageView duplicatedPhotoFilter;

  @NonNull
  public final RoundedImageView ivProfilePhoto;

  @NonNull
  public final AppCompatImageButton vDelete;

  @NonNull
  public final FrameLayout vgLoading;

  @NonNull
  public final WallEntryImageLayout vgRoot;

  private LiProfilePhotoBinding(@NonNull WallEntryImageLayout rootView,
      @NonNull RoundedImageView duplicatedPhotoFilter,
      @NonNull RoundedImageView ivProfilePhoto, @NonNull AppCompatImageButton vDelete,
      @NonNull FrameLayout vgLoading, @NonNull WallEntryImageLayout vgRoot) {
    this.rootView = rootView;
    this.duplicatedPhotoFilter = duplicatedPhotoFilter;
    this.ivProfilePhoto = ivProfilePhoto;
    this.vDelete = vDelete;
    this.vgLoading = vgLoading;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public WallEntryImageLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by hand next, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.li_profile_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfilePhotoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.duplicatedPhotoFilter;
      // This lookup runs first, so if both this view and vg_loading are absent, only
      // duplicatedPhotoFilter is named; later lookups are never reached.
      RoundedImageView duplicatedPhotoFilter = ViewBindings.findChildViewById(rootView, id);
      if (duplicatedPhotoFilter == null) {
        break missingId;
      }

      id = R.id.iv_profile_photo;
      RoundedImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      id = R.id.v_delete;
      AppCompatImageButton vDelete = ViewBindings.findChildViewById(rootView, id);
      if (vDelete == null) {
        break missingId;
      }

      id = R.id.vg_loading;
      FrameLayout vgLoading = ViewBindings.findChildViewById(rootView, id);
      if (vgLoading == null) {
        break missingId;
      }

      // Casting the root comes last; a root that is not a WallEntryImageLayout throws
      // ClassCastException rather than the missing-view error.
      WallEntryImageLayout vgRoot = (WallEntryImageLayout) rootView;

      return new LiProfilePhotoBinding((WallEntryImageLayout) rootView, duplicatedPhotoFilter,
          ivProfilePhoto, vDelete, vgLoading, vgRoot);
    }
    // id holds whichever of the four ids was being looked up when the block was left, so the
    // message names that view and no other.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
