/*
 * Binds the plans feature row, a LinearLayout with two image views and a title, to typed
 * references. Both inflate overloads funnel into bind, which finds each child by ID under the root
 * and throws naming the first ID it cannot find. A returned binding therefore always carries all
 * three children plus the root.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LayoutProfilePlansFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivFree;

  @NonNull
  public final AppCompatImageView ivPremium;

  @NonNull
  public final FunctionalRegularTextView tvTitle;

  private LayoutProfilePlansFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivFree, @NonNull AppCompatImageView ivPremium,
      @NonNull FunctionalRegularTextView tvTitle) {
    this.rootView = rootView;
    this.ivFree = ivFree;
    this.ivPremium = ivPremium;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfilePlansFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfilePlansFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here while never letting the inflater attach lets the root take layout params
    // from parent; the explicit addView then attaches it only on request, and a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_profile_plans_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfilePlansFeatureBinding bind(@NonNull View rootView) {
    int id;
    // Example: if iv_free and iv_premium are found but tv_title is absent, id equals R.id.tv_title
    // at the break and the exception message ends with that resource's name.
    missingId: {
      id = R.id.iv_free;
      AppCompatImageView ivFree = ViewBindings.findChildViewById(rootView, id);
      if (ivFree == null) {
        break missingId;
      }

      id = R.id.iv_premium;
      AppCompatImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type fails this cast with
      // ClassCastException.
      return new LayoutProfilePlansFeatureBinding((LinearLayout) rootView, ivFree, ivPremium,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
