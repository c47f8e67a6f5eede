/*
 * Binds the "more" item layout, rooted at a FrameLayout, to typed references for its picture view
 * and title text. inflate builds the tree from R.layout.li_discovering_widget_more and defers to
 * bind, which finds both children or throws naming the first absent one.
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
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiDiscoveringWidgetMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedImageView ivPicture;

  @NonNull
  public final FunctionalRegularTextView tvTitle;

  /**
   * Only bind calls this, after both lookups returned non-null views.
   */
  private LiDiscoveringWidgetMoreBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedImageView ivPicture, @NonNull FunctionalRegularTextView tvTitle) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiDiscoveringWidgetMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDiscoveringWidgetMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only supplies layout params here, and the
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.li_discovering_widget_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDiscoveringWidgetMoreBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // iv_picture is checked before tv_title, so if both are absent the exception names iv_picture.
    missingId: {
      id = R.id.iv_picture;
      RoundedImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; a root of another type throws
      // ClassCastException here.
      return new LiDiscoveringWidgetMoreBinding((FrameLayout) rootView, ivPicture, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
