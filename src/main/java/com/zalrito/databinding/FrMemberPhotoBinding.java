/*
 * Binds the fr_member_photo layout, a FrameLayout root with one required PhotoView; inflate
 * inflates the layout and calls bind, which looks up that child and throws an exception naming its
 * id when it is absent.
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

import com.github.chrisbanes.photoview.PhotoView;
import com.zalrito.R;

public final class FrMemberPhotoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView ivProfilePhoto;

  private FrMemberPhotoBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView ivProfilePhoto) {
    this.rootView = rootView;
    this.ivProfilePhoto = ivProfilePhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrMemberPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the returned view is the layout root, then attaches by hand when
   * asked; true with a null parent fails at addView.
   */
  @NonNull
  public static FrMemberPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_member_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMemberPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_profile_photo;
      // Only descendants of rootView are searched; null means no view below it has this id.
      PhotoView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      // rootView must be a FrameLayout here or the cast throws ClassCastException.
      return new FrMemberPhotoBinding((FrameLayout) rootView, ivProfilePhoto);
    }
    // Reached only through the break, so the name resolved here is always that of
    // iv_profile_photo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
