/*
 * Binds the plans title header, a LinearLayout holding three TitleTextView children, to typed
 * references. Inflating goes through inflate, which hands the new root to bind; code that already
 * has the view calls bind directly. bind resolves the children one by one and refuses to return a
 * partial binding, throwing with the first missing ID instead.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.TitleTextView;

public final class LayoutProfilePlansTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleTextView tvAvailable;

  @NonNull
  public final TitleTextView tvNotAvailable;

  @NonNull
  public final TitleTextView tvTitle;

  private LayoutProfilePlansTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TitleTextView tvAvailable, @NonNull TitleTextView tvNotAvailable,
      @NonNull TitleTextView tvTitle) {
    this.rootView = rootView;
    this.tvAvailable = tvAvailable;
    this.tvNotAvailable = tvNotAvailable;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfilePlansTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfilePlansTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added by hand, so parent serves for layout
    // params even when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_profile_plans_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfilePlansTitleBinding bind(@NonNull View rootView) {
    int id;
    // The label lets every failed lookup jump past the constructor to the shared throw, with id
    // still set to the ID that was missing.
    missingId: {
      id = R.id.tv_available;
      TitleTextView tvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailable == null) {
        break missingId;
      }

      id = R.id.tv_not_available;
      TitleTextView tvNotAvailable = ViewBindings.findChildViewById(rootView, id);
      if (tvNotAvailable == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both IDs tv_available and tv_not_available must resolve before the cast of the root is
      // reached.
      return new LayoutProfilePlansTitleBinding((LinearLayout) rootView, tvAvailable, tvNotAvailable,
          tvTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, in the form
    // package:id/entry, so the message reads as a layout ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
