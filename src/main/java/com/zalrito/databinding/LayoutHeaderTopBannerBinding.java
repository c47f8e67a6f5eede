/*
 * Gives typed access to the top-banner header layout: a banner text and two plain views for the
 * left and right circles, inside a FrameLayout root. Both inflate overloads load
 * R.layout.layout_header_top_banner and call bind, which finds the three children by id in order
 * and throws on the first one that is missing. Unlike the other bindings, it has no field that
 * aliases the root.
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
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LayoutHeaderTopBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FunctionalRegularTextView tvTopBanner;

  /**
   * Typed only as View, so callers get no subtype-specific methods without a cast.
   */
  @NonNull
  public final View vLeftCircle;

  @NonNull
  public final View vRightCircle;

  private LayoutHeaderTopBannerBinding(@NonNull FrameLayout rootView,
      @NonNull FunctionalRegularTextView tvTopBanner, @NonNull View vLeftCircle,
      @NonNull View vRightCircle) {
    this.rootView = rootView;
    this.tvTopBanner = tvTopBanner;
    this.vLeftCircle = vLeftCircle;
    this.vRightCircle = vRightCircle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the layout root itself for bind.
    View root = inflater.inflate(R.layout.layout_header_top_banner, parent, false);
    // A null parent together with a true flag throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeaderTopBannerBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so a break leaves id holding the first absent view; for example, if
    // v_left_circle is missing, v_right_circle is never looked up.
    missingId: {
      id = R.id.tv_top_banner;
      FunctionalRegularTextView tvTopBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBanner == null) {
        break missingId;
      }

      id = R.id.v_left_circle;
      View vLeftCircle = ViewBindings.findChildViewById(rootView, id);
      if (vLeftCircle == null) {
        break missingId;
      }

      id = R.id.v_right_circle;
      View vRightCircle = ViewBindings.findChildViewById(rootView, id);
      if (vRightCircle == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only at this point, after all lookups; a root of another
      // type throws ClassCastException.
      return new LayoutHeaderTopBannerBinding((FrameLayout) rootView, tvTopBanner, vLeftCircle,
          vRightCircle);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
