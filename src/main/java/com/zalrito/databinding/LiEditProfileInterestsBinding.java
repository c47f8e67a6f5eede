/*
 * Gives typed access to the li_edit_profile_interests layout: a LinearLayout root holding a
 * RecyclerView, a title text view and a PageIndicator. The inflate overloads create the view tree
 * and pass it to bind. bind checks each child by id and builds the binding only when all three
 * exist; otherwise it throws a NullPointerException naming the missing id.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chahinem.pageindicator.PageIndicator;
import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class LiEditProfileInterestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvInterests;

  @NonNull
  public final FunctionalBoldTextView tvInterestsTitle;

  @NonNull
  public final PageIndicator vpInterestsIndicator;

  private LiEditProfileInterestsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvInterests, @NonNull FunctionalBoldTextView tvInterestsTitle,
      @NonNull PageIndicator vpInterestsIndicator) {
    this.rootView = rootView;
    this.rvInterests = rvInterests;
    this.tvInterestsTitle = tvInterestsTitle;
    this.vpInterestsIndicator = vpInterestsIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEditProfileInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiEditProfileInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_edit_profile_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEditProfileInterestsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rv_interests;
      // The lookups run in a fixed order, so when several ids are missing, only the first one is
      // reported; with all three gone, that is rv_interests.
      RecyclerView rvInterests = ViewBindings.findChildViewById(rootView, id);
      if (rvInterests == null) {
        break missingId;
      }

      id = R.id.tv_interests_title;
      FunctionalBoldTextView tvInterestsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestsTitle == null) {
        break missingId;
      }

      id = R.id.vp_interests_indicator;
      PageIndicator vpInterestsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpInterestsIndicator == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException at this cast.
      return new LiEditProfileInterestsBinding((LinearLayout) rootView, rvInterests,
          tvInterestsTitle, vpInterestsIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
