/*
 * Binds the li_profile_scroll_photo layout: one AppCompatImageView inside a FrameLayout root.
 * inflate builds the tree and bind finds the image by id, then returns the binding or throws with
 * the id's resource name. Only the image view is exposed as a field; the root is reached through
 * getRoot.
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

public final class LiProfileScrollPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivProfilePhoto;

  private LiProfileScrollPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivProfilePhoto) {
    this.rootView = rootView;
    this.ivProfilePhoto = ivProfilePhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileScrollPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is built with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileScrollPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added next, and a null
    // parent then throws at addView.
    View root = inflater.inflate(R.layout.li_profile_scroll_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileScrollPhotoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_profile_photo;
      // The search looks among the root's descendants for iv_profile_photo, and a null result
      // leaves the block with id still set to it.
      AppCompatImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      // The root cast happens only after the image is found; a root that is not a FrameLayout
      // throws ClassCastException.
      return new LiProfileScrollPhotoBinding((FrameLayout) rootView, ivProfilePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
