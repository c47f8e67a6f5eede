/*
 * Binds the li_profile_star_sign layout: an icon text view and a label text view inside a
 * ConstraintLayout root. Both inflate overloads end in bind. bind requires both children, checks
 * star_sign_icon before tv_star_sign, and reports the first one not found by its resource name.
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
import com.zalrito.widget.v5.FunctionalRegularTextView;
import com.zalrito.widget.v5.RedactionRegularTextView;

public final class LiProfileStarSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RedactionRegularTextView starSignIcon;

  @NonNull
  public final FunctionalRegularTextView tvStarSign;

  private LiProfileStarSignBinding(@NonNull ConstraintLayout rootView,
      @NonNull RedactionRegularTextView starSignIcon,
      @NonNull FunctionalRegularTextView tvStarSign) {
    this.rootView = rootView;
    this.starSignIcon = starSignIcon;
    this.tvStarSign = tvStarSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileStarSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no layout params from a parent apply to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileStarSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is a separate step that
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.li_profile_star_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileStarSignBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.star_sign_icon;
      // Searched first: if it is absent, tv_star_sign is never looked up and the message names
      // star_sign_icon.
      RedactionRegularTextView starSignIcon = ViewBindings.findChildViewById(rootView, id);
      if (starSignIcon == null) {
        break missingId;
      }

      id = R.id.tv_star_sign;
      FunctionalRegularTextView tvStarSign = ViewBindings.findChildViewById(rootView, id);
      if (tvStarSign == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new LiProfileStarSignBinding((ConstraintLayout) rootView, starSignIcon, tvStarSign);
    }
    // id is the value assigned just before the failed lookup, so the message matches the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
