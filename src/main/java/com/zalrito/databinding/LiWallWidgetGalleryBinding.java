/*
 * Binds the li_wall_widget_gallery layout, a FrameLayout root holding one required
 * RoundedImageView. inflate builds the tree and delegates to bind, which either returns a binding
 * with both fields set or throws. vgGalleryRoot and getRoot return the same FrameLayout.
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

public final class LiWallWidgetGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final FrameLayout vgGalleryRoot;

  private LiWallWidgetGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView ivPhoto, @NonNull FrameLayout vgGalleryRoot) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.vgGalleryRoot = vgGalleryRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiWallWidgetGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiWallWidgetGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment happens afterwards through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.li_wall_widget_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiWallWidgetGalleryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The root needs no lookup, so iv_photo is the only view that can be missing. The cast fails
      // if the layout root is not a FrameLayout.
      FrameLayout vgGalleryRoot = (FrameLayout) rootView;

      return new LiWallWidgetGalleryBinding((FrameLayout) rootView, ivPhoto, vgGalleryRoot);
    }
    // id still holds R.id.iv_photo here, the only id checked before a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
