/*
 * Binds the li_profile_v2_first_photo layout, whose FrameLayout root must hold one image view with
 * id iv_first_photo. inflate builds the tree from the resource and hands it to bind, which looks
 * up the image and keeps both references.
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

public final class LiProfileV2FirstPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivFirstPhoto;

  private LiProfileV2FirstPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivFirstPhoto) {
    this.rootView = rootView;
    this.ivFirstPhoto = ivFirstPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileV2FirstPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater only supplies layout params, and attaching happens through
   * addView. A true attachToParent with a null parent therefore throws NullPointerException.
   */
  @NonNull
  public static LiProfileV2FirstPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_v2_first_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileV2FirstPhotoBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.iv_first_photo;
      AppCompatImageView ivFirstPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstPhoto == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new LiProfileV2FirstPhotoBinding((FrameLayout) rootView, ivFirstPhoto);
    }
    // id is assigned only once, so a failure here always names iv_first_photo in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
