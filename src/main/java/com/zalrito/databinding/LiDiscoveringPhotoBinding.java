/*
 * Binds a layout whose root view is itself the image, so no child lookup is needed. bind casts the
 * root once and stores the same AppCompatImageView both as the root and as ivPhoto, so the two
 * fields refer to one object.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.zalrito.R;

public final class LiDiscoveringPhotoBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  @NonNull
  public final AppCompatImageView ivPhoto;

  private LiDiscoveringPhotoBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivPhoto) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiDiscoveringPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDiscoveringPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_discovering_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDiscoveringPhotoBinding bind(@NonNull View rootView) {
    // With no children to look up, this is the only check; a null root fails here with the message
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an AppCompatImageView throws ClassCastException here, before a binding
    // is created.
    AppCompatImageView ivPhoto = (AppCompatImageView) rootView;

    return new LiDiscoveringPhotoBinding((AppCompatImageView) rootView, ivPhoto);
  }
}
