/*
 * Wraps the li_profile_menu_widgets layout: a ConstraintLayout root holding a PageIndicator and a
 * RecyclerView. Both inflate overloads build the view tree and pass it to bind. bind resolves the
 * indicator and then the list and returns a holder with both as final non-null fields.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chahinem.pageindicator.PageIndicator;
import com.zalrito.R;

public final class LiProfileMenuWidgetsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageIndicator piWidgets;

  @NonNull
  public final RecyclerView rvWidgets;

  private LiProfileMenuWidgetsBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageIndicator piWidgets, @NonNull RecyclerView rvWidgets) {
    this.rootView = rootView;
    this.piWidgets = piWidgets;
    this.rvWidgets = rvWidgets;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileMenuWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params; the
    // caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileMenuWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_menu_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileMenuWidgetsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.pi_widgets;
      PageIndicator piWidgets = ViewBindings.findChildViewById(rootView, id);
      if (piWidgets == null) {
        break missingId;
      }

      id = R.id.rv_widgets;
      // When pi_widgets is found but this view is not, id is left as R.id.rv_widgets and the
      // thrown message carries its resource name.
      RecyclerView rvWidgets = ViewBindings.findChildViewById(rootView, id);
      if (rvWidgets == null) {
        break missingId;
      }

      return new LiProfileMenuWidgetsBinding((ConstraintLayout) rootView, piWidgets, rvWidgets);
    }
    // The name comes from the root's Resources in package:type/entry form and is appended to the
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
