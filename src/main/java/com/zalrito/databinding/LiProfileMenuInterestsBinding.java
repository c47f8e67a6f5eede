/*
 * Wraps the li_profile_menu_interests layout: a RelativeLayout root with a PageIndicator and a
 * RecyclerView. bind finds the indicator first and then the list. It returns a holder with both,
 * or throws NullPointerException naming whichever ID was not found.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chahinem.pageindicator.PageIndicator;
import com.zalrito.R;

public final class LiProfileMenuInterestsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PageIndicator piInterests;

  @NonNull
  public final RecyclerView rvInterests;

  private LiProfileMenuInterestsBinding(@NonNull RelativeLayout rootView,
      @NonNull PageIndicator piInterests, @NonNull RecyclerView rvInterests) {
    this.rootView = rootView;
    this.piInterests = piInterests;
    this.rvInterests = rvInterests;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileMenuInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to create layout params from, so the root
    // starts without them and the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileMenuInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_menu_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileMenuInterestsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.pi_interests;
      PageIndicator piInterests = ViewBindings.findChildViewById(rootView, id);
      if (piInterests == null) {
        break missingId;
      }

      // This lookup runs only after pi_interests was found, so a missing list is reported as
      // rv_interests even though the indicator was bound.
      id = R.id.rv_interests;
      RecyclerView rvInterests = ViewBindings.findChildViewById(rootView, id);
      if (rvInterests == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after both lookups
      // have succeeded.
      return new LiProfileMenuInterestsBinding((RelativeLayout) rootView, piInterests, rvInterests);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
