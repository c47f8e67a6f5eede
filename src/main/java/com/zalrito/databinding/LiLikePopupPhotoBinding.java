/*
 * Binds the li_like_popup_photo layout: a FrameLayout root wrapping one RoundedImageView, which
 * bind finds and exposes as ivProfilePhoto. inflate creates the tree and hands it to bind, which
 * throws if the image view is absent.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;

public final class LiLikePopupPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView ivProfilePhoto;

  private LiLikePopupPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView ivProfilePhoto) {
    this.rootView = rootView;
    this.ivProfilePhoto = ivProfilePhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiLikePopupPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiLikePopupPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; a given
    // parent only supplies layout params unless attachToParent adds the view.
    View root = inflater.inflate(R.layout.li_like_popup_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiLikePopupPhotoBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break can only mean iv_profile_photo was missing, so the message
    // always names that id.
    missingId: {
      id = R.id.iv_profile_photo;
      RoundedImageView ivProfilePhoto =
          (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      // The root is cast, not checked; a root that is not a FrameLayout throws ClassCastException
      // here.
      return new LiLikePopupPhotoBinding((FrameLayout) rootView, ivProfilePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
