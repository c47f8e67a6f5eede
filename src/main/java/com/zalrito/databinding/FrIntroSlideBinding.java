/*
 * Binds one intro slide layout, R.layout.fr_intro_slide, exposing a front image and two title text
 * views named for the top-left and bottom-right positions. The root FrameLayout is exposed twice,
 * as getRoot() and as fragmentIntrotextLayout, because bind takes the root view itself for that
 * field. bind checks the three real children in order and throws, naming the first one missing.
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
import com.zalrito.widget.v5.BiggerTitleTextView;

public final class FrIntroSlideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; there is no separate child view behind this field.
   */
  @NonNull
  public final FrameLayout fragmentIntrotextLayout;

  @NonNull
  public final AppCompatImageView imFront;

  @NonNull
  public final BiggerTitleTextView tvTitleBottomRight;

  @NonNull
  public final BiggerTitleTextView tvTitleTopLeft;

  private FrIntroSlideBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentIntrotextLayout, @NonNull AppCompatImageView imFront,
      @NonNull BiggerTitleTextView tvTitleBottomRight,
      @NonNull BiggerTitleTextView tvTitleTopLeft) {
    this.rootView = rootView;
    this.fragmentIntrotextLayout = fragmentIntrotextLayout;
    this.imFront = imFront;
    this.tvTitleBottomRight = tvTitleBottomRight;
    this.tvTitleTopLeft = tvTitleTopLeft;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrIntroSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, handing the new root straight to bind.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrIntroSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_intro_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrIntroSlideBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // No lookup and no null check here: the root is cast directly. This field can never cause
      // the missing-view error, while a root that is not a FrameLayout fails with
      // ClassCastException.
      FrameLayout fragmentIntrotextLayout = (FrameLayout) rootView;

      id = R.id.im_front;
      AppCompatImageView imFront = ViewBindings.findChildViewById(rootView, id);
      if (imFront == null) {
        break missingId;
      }

      id = R.id.tv_title_bottom_right;
      BiggerTitleTextView tvTitleBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBottomRight == null) {
        break missingId;
      }

      id = R.id.tv_title_top_left;
      BiggerTitleTextView tvTitleTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTopLeft == null) {
        break missingId;
      }

      return new FrIntroSlideBinding((FrameLayout) rootView, fragmentIntrotextLayout, imFront,
          tvTitleBottomRight, tvTitleTopLeft);
    }
    // Only im_front, tv_title_bottom_right or tv_title_top_left can reach this point, since the
    // root field is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
