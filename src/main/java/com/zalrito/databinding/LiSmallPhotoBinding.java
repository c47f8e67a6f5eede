/*
 * Wraps the li_small_photo layout, a FrameLayout root with one required image view,
 * iv_small_photo. Either inflate overload or a direct bind call produces the holder. bind throws
 * if the image view cannot be found.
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

public final class LiSmallPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivSmallPhoto;

  private LiSmallPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivSmallPhoto) {
    this.rootView = rootView;
    this.ivSmallPhoto = ivSmallPhoto;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiSmallPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so only attributes that do not depend on a parent
    // apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiSmallPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root. Attaching through addView happens
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.li_small_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiSmallPhotoBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.iv_small_photo;
      AppCompatImageView ivSmallPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallPhoto == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LiSmallPhotoBinding((FrameLayout) rootView, ivSmallPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
