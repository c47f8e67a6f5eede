/*
 * Binds the li_photo_option layout, a ConstraintLayout root with an optionIcon image and an
 * optionLabel bold text view. Both inflate overloads lead to bind, which locates the two children
 * by their camel-case ids and returns an instance holding them, or throws if either is missing.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class LiPhotoOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView optionIcon;

  @NonNull
  public final FunctionalBoldTextView optionLabel;

  private LiPhotoOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView optionIcon, @NonNull FunctionalBoldTextView optionLabel) {
    this.rootView = rootView;
    this.optionIcon = optionIcon;
    this.optionLabel = optionLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiPhotoOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflated root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiPhotoOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_photo_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiPhotoOptionBinding bind(@NonNull View rootView) {
    int id;
    // optionIcon is checked first; when both views are absent the message names only optionIcon,
    // because the block breaks before optionLabel is searched.
    missingId: {
      id = R.id.optionIcon;
      AppCompatImageView optionIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionIcon == null) {
        break missingId;
      }

      id = R.id.optionLabel;
      FunctionalBoldTextView optionLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionLabel == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top element is a ConstraintLayout.
      return new LiPhotoOptionBinding((ConstraintLayout) rootView, optionIcon, optionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
