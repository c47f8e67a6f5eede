/*
 * Binds li_more_photos, rooted at a MorePhotosImageLayout, to an image view and a FrameLayout,
 * with vgRoot being the root itself. inflate hands the new tree to bind. bind looks up iv_photo,
 * then vg_loading, and throws a NullPointerException naming the first missing ID.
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
import com.zalrito.view.MorePhotosImageLayout;
import com.zalrito.view.RoundedImageView;

public final class LiMorePhotosBinding implements ViewBinding {
  /**
   * Same object as vgRoot; getRoot returns it typed as MorePhotosImageLayout.
   */
  @NonNull
  private final MorePhotosImageLayout rootView;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final FrameLayout vgLoading;

  @NonNull
  public final MorePhotosImageLayout vgRoot;

  private LiMorePhotosBinding(@NonNull MorePhotosImageLayout rootView,
      @NonNull RoundedImageView ivPhoto, @NonNull FrameLayout vgLoading,
      @NonNull MorePhotosImageLayout vgRoot) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.vgLoading = vgLoading;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public MorePhotosImageLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMorePhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMorePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and attached here only when asked, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.li_more_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMorePhotosBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view to report it below.
    int id;
    missingId: {
      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.vg_loading;
      FrameLayout vgLoading = ViewBindings.findChildViewById(rootView, id);
      if (vgLoading == null) {
        break missingId;
      }

      // Cast only after both children are found. A root of any other type throws
      // ClassCastException.
      MorePhotosImageLayout vgRoot = (MorePhotosImageLayout) rootView;

      return new LiMorePhotosBinding((MorePhotosImageLayout) rootView, ivPhoto, vgLoading, vgRoot);
    }
    // For example, if iv_photo is present but vg_loading is not, id holds R.id.vg_loading when the
    // break is taken.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
