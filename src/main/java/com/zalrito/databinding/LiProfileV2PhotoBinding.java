/*
 * Binds the li_profile_v2_photo layout: a FrameLayout root with an image button ib_photo and a
 * rounded image view iv_photo. inflate builds the tree and passes it to bind, which finds both
 * children in that order. It either returns a binding or throws with the resource name of the
 * first view missing.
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

public final class LiProfileV2PhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton ibPhoto;

  @NonNull
  public final RoundedImageView ivPhoto;

  private LiProfileV2PhotoBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton ibPhoto, @NonNull RoundedImageView ivPhoto) {
    this.rootView = rootView;
    this.ibPhoto = ibPhoto;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileV2PhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater for layout params but not attached there. addView does the
   * attaching when attachToParent is true, so parent must then be non-null.
   */
  @NonNull
  public static LiProfileV2PhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_v2_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileV2PhotoBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.ib_photo;
      AppCompatImageButton ibPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ibPhoto == null) {
        break missingId;
      }

      // If ib_photo was missing, the block has already exited, so this lookup runs only once the
      // button exists.
      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      return new LiProfileV2PhotoBinding((FrameLayout) rootView, ibPhoto, ivPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
