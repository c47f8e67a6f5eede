/*
 * Binds the li_fb_photo layout, a SquareFrameLayout that holds a photo image, a check image, a
 * loading ProgressBar and a FrameLayout. inflate builds the tree and delegates to bind, which
 * checks the four children in a fixed order and wraps them with the root. vgRoot and getRoot
 * expose the same root object.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.SquareFrameLayout;

public final class LiFbPhotoBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivFbPhoto;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final FrameLayout vgFbPhoto;

  @NonNull
  public final SquareFrameLayout vgRoot;

  private LiFbPhotoBinding(@NonNull SquareFrameLayout rootView, @NonNull AppCompatImageView ivCheck,
      @NonNull AppCompatImageView ivFbPhoto, @NonNull ProgressBar pbLoading,
      @NonNull FrameLayout vgFbPhoto, @NonNull SquareFrameLayout vgRoot) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivFbPhoto = ivFbPhoto;
    this.pbLoading = pbLoading;
    this.vgFbPhoto = vgFbPhoto;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiFbPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiFbPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_fb_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiFbPhotoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on any break, it names the view that was
    // missing. With both iv_check and pb_loading absent, the message names iv_check because it is
    // checked first.
    missingId: {
      id = R.id.iv_check;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_fb_photo;
      AppCompatImageView ivFbPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFbPhoto == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.vg_fb_photo;
      FrameLayout vgFbPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vgFbPhoto == null) {
        break missingId;
      }

      // vgRoot is the root cast to its layout type, so no lookup can fail for it. A root of
      // another type throws ClassCastException here instead of the missing-view exception.
      SquareFrameLayout vgRoot = (SquareFrameLayout) rootView;

      return new LiFbPhotoBinding((SquareFrameLayout) rootView, ivCheck, ivFbPhoto, pbLoading,
          vgFbPhoto, vgRoot);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message shows a
    // readable id, such as one ending in id/vg_fb_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
