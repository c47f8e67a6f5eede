/*
 * Binds the li_profile_extra_photo layout to typed fields: a rounded photo view, a progress bar
 * and a delete button inside a WallEntryImageLayout root. Both inflate overloads end in bind,
 * which finds each child by id and either builds the binding or throws naming the first id it
 * could not find. The constructor sets every field once, so a binding stays tied to the single
 * view tree it was built from.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.view.WallEntryImageLayout;

public final class LiProfileExtraPhotoBinding implements ViewBinding {
  @NonNull
  private final WallEntryImageLayout rootView;

  @NonNull
  public final RoundedImageView ivProfilePhoto;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final AppCompatImageButton vDelete;

  /**
   * Holds the same object as rootView, cast in bind, so callers can reach the root under its own
   * field name.
   */
  @NonNull
  public final WallEntryImageLayout vgRoot;

  private LiProfileExtraPhotoBinding(@NonNull WallEntryImageLayout rootView,
      @NonNull RoundedImageView ivProfilePhoto, @NonNull ProgressBar pbLoading,
      @NonNull AppCompatImageButton vDelete, @NonNull WallEntryImageLayout vgRoot) {
    this.rootView = rootView;
    this.ivProfilePhoto = ivProfilePhoto;
    this.pbLoading = pbLoading;
    this.vDelete = vDelete;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public WallEntryImageLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileExtraPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is inflated without layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileExtraPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only supplies layout params and attaching
    // happens by hand below. Passing true with a null parent fails at parent.addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.li_profile_extra_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileExtraPhotoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_profile_photo;
      RoundedImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.v_delete;
      AppCompatImageButton vDelete = ViewBindings.findChildViewById(rootView, id);
      if (vDelete == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a root of another type throws
      // ClassCastException here.
      WallEntryImageLayout vgRoot = (WallEntryImageLayout) rootView;

      return new LiProfileExtraPhotoBinding((WallEntryImageLayout) rootView, ivProfilePhoto,
          pbLoading, vDelete, vgRoot);
    }
    // id still holds the lookup that failed. For example, if only v_delete is absent, the message
    // names v_delete. getResourceName turns the int into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
