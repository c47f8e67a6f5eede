/*
 * Binds the photo-add tile layout, whose root is a SquareFrameLayout, and exposes the root and its
 * one bold text child. The inflate overloads create the view and pass it to bind, which checks for
 * the text child before casting the root.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.SquareFrameLayout;
import com.zalrito.widget.NKBoldTextView;

public final class LiRegistrationPhotoAddBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final NKBoldTextView tvProfilePhotoAdd;

  @NonNull
  public final SquareFrameLayout vgRoot;

  private LiRegistrationPhotoAddBinding(@NonNull SquareFrameLayout rootView,
      @NonNull NKBoldTextView tvProfilePhotoAdd, @NonNull SquareFrameLayout vgRoot) {
    this.rootView = rootView;
    this.tvProfilePhotoAdd = tvProfilePhotoAdd;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiRegistrationPhotoAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiRegistrationPhotoAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_registration_photo_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiRegistrationPhotoAddBinding bind(@NonNull View rootView) {
    // Only one child is required, so the missing-view check is written inline rather than through
    // a labeled block with a shared id variable.
    NKBoldTextView tvProfilePhotoAdd = ViewBindings.findChildViewById(rootView, R.id.tv_profile_photo_add);
    if (tvProfilePhotoAdd == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_profile_photo_add);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // vgRoot is the root itself, taken by cast rather than by lookup, so vgRoot and getRoot()
    // return the same object.
    SquareFrameLayout vgRoot = (SquareFrameLayout) rootView;
    return new LiRegistrationPhotoAddBinding((SquareFrameLayout) rootView, tvProfilePhotoAdd,
        vgRoot);
  }
}
