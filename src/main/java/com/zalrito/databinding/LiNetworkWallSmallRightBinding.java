/*
 * Binds the li_network_wall_small_right layout, exposing its two image views, label, name text and
 * vRing view under a ConstraintLayout root. inflate creates the view tree and hands it to bind,
 * which looks up each required child and builds an instance only when all five exist, throwing
 * otherwise. Unlike the left variant it binds no guideline.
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
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiNetworkWallSmallRightBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout, so callers can use it without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPicture;

  @NonNull
  public final AppCompatImageView ivPicture2;

  @NonNull
  public final FunctionalRegularTextView tvLabel;

  @NonNull
  public final BiggerTitleTextView tvName;

  @NonNull
  public final View vRing;

  private LiNetworkWallSmallRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPicture, @NonNull AppCompatImageView ivPicture2,
      @NonNull FunctionalRegularTextView tvLabel, @NonNull BiggerTitleTextView tvName,
      @NonNull View vRing) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.ivPicture2 = ivPicture2;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.vRing = vRing;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiNetworkWallSmallRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiNetworkWallSmallRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_network_wall_small_right, parent, false);
    // With attachToParent true the root joins parent before bind runs, so a missing id still
    // throws after the view has been added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiNetworkWallSmallRightBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so breaking out of this block leaves it at
    // the first view that could not be found, e.g. R.id.tv_label when both pictures exist but the
    // label does not.
    missingId: {
      id = R.id.iv_picture;
      AppCompatImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_picture2;
      AppCompatImageView ivPicture2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture2 == null) {
        break missingId;
      }

      id = R.id.tv_label;
      FunctionalRegularTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BiggerTitleTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.v_ring;
      View vRing = ViewBindings.findChildViewById(rootView, id);
      if (vRing == null) {
        break missingId;
      }

      return new LiNetworkWallSmallRightBinding((ConstraintLayout) rootView, ivPicture, ivPicture2,
          tvLabel, tvName, vRing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
