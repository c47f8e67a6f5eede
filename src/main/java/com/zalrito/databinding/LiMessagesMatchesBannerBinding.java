/*
 * Binds the li_messages_matches_banner layout, a ConstraintLayout root with a photo, two text
 * views and a plain view. inflate turns the layout into views and passes the root to bind. bind
 * finds the four children by id in order and returns a binding holding them. If any child is
 * absent, it throws a NullPointerException naming the first missing id.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.v5.FunctionalBoldTextView;

/**
 * Built only by bind through the private constructor, so all four child fields are non-null.
 */
public final class LiMessagesMatchesBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final NKBoldTextView tvBadge;

  @NonNull
  public final FunctionalBoldTextView tvName;

  /**
   * vRing is typed as plain View, so the layout may use any view class for v_ring.
   */
  @NonNull
  public final View vRing;

  private LiMessagesMatchesBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivPhoto, @NonNull NKBoldTextView tvBadge,
      @NonNull FunctionalBoldTextView tvName, @NonNull View vRing) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvBadge = tvBadge;
    this.tvName = tvName;
    this.vRing = vRing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMessagesMatchesBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() itself, and the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMessagesMatchesBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the layout's own top view is returned. The manual addView
    // that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.li_messages_matches_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMessagesMatchesBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of checks decides which id is reported: iv_photo first, then tv_badge, tv_name
      // and v_ring.
      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      NKBoldTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FunctionalBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_ring;
      View vRing = ViewBindings.findChildViewById(rootView, id);
      if (vRing == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top view is
      // another class.
      return new LiMessagesMatchesBannerBinding((ConstraintLayout) rootView, ivPhoto, tvBadge,
          tvName, vRing);
    }
    // Reached only by a break, with id set to the child that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
