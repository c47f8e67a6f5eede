/*
 * Binds the li_network_wall_header layout, rooted at a ConstraintLayout, to seven children: a
 * Guideline, an image, three text views, a plain View and a LinearLayout. inflate builds the tree,
 * adds it to a parent if asked, then calls bind. bind checks the children in order from guideline
 * to vg_badges and stops at the first that is absent, throwing a NullPointerException that names
 * it. The root is cast only once all seven are found.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiNetworkWallHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper that is not drawn, yet bind still requires it to be
   * present.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivPicture;

  @NonNull
  public final FunctionalRegularTextView tvCity;

  @NonNull
  public final FunctionalRegularTextView tvCounter;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  /**
   * Typed only as View, so callers need a cast to reach any subclass method.
   */
  @NonNull
  public final View vRing;

  @NonNull
  public final LinearLayout vgBadges;

  /**
   * Invoked only from bind after every child lookup has succeeded, so all fields are non-null.
   */
  private LiNetworkWallHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull AppCompatImageView ivPicture,
      @NonNull FunctionalRegularTextView tvCity, @NonNull FunctionalRegularTextView tvCounter,
      @NonNull BiggerTitleTextView tvTitle, @NonNull View vRing, @NonNull LinearLayout vgBadges) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivPicture = ivPicture;
    this.tvCity = tvCity;
    this.tvCounter = tvCounter;
    this.tvTitle = tvTitle;
    this.vRing = vRing;
    this.vgBadges = vgBadges;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiNetworkWallHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiNetworkWallHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params. The explicit addView needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.li_network_wall_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiNetworkWallHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view to report it below.
    int id;
    missingId: {
      id = R.id.guideline;
      // The generic lookup's result is cast to the declared variable type. A child with this ID
      // but a different class throws ClassCastException here, not the missing-view exception.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppCompatImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_city;
      FunctionalRegularTextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      FunctionalRegularTextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BiggerTitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_ring;
      View vRing = ViewBindings.findChildViewById(rootView, id);
      if (vRing == null) {
        break missingId;
      }

      id = R.id.vg_badges;
      LinearLayout vgBadges = ViewBindings.findChildViewById(rootView, id);
      if (vgBadges == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LiNetworkWallHeaderBinding((ConstraintLayout) rootView, guideline, ivPicture,
          tvCity, tvCounter, tvTitle, vRing, vgBadges);
    }
    // For example, if guideline and iv_picture are found but tv_city is absent, id holds
    // R.id.tv_city and only that name is reported, even if later children are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
