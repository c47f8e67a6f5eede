/*
 * Binds the li_profile_interests layout: a LinearLayout root with a RecyclerView, a bold title and
 * a PageIndicator. Callers either inflate fresh views, optionally attaching them to a parent, or
 * call bind on a root that is already inflated. Both paths return the same kind of holder with
 * final fields. Construction is all-or-nothing: bind returns only when each of the three IDs
 * resolves under the root.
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
import com.zalrito.widget.NKBoldTextView;

public final class LiProfileInterestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvInterests;

  @NonNull
  public final NKBoldTextView tvInterestsTitle;

  @NonNull
  public final PageIndicator vpInterestsIndicator;

  private LiProfileInterestsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvInterests, @NonNull NKBoldTextView tvInterestsTitle,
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
  public static LiProfileInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while leaving the addView call to the branch below.
    View root = inflater.inflate(R.layout.li_profile_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileInterestsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // findChildViewById searches the root's children and their descendants rather than the root
      // itself, so a root carrying this ID would not satisfy the lookup.
      id = R.id.rv_interests;
      RecyclerView rvInterests = ViewBindings.findChildViewById(rootView, id);
      if (rvInterests == null) {
        break missingId;
      }

      id = R.id.tv_interests_title;
      NKBoldTextView tvInterestsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestsTitle == null) {
        break missingId;
      }

      id = R.id.vp_interests_indicator;
      PageIndicator vpInterestsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vpInterestsIndicator == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout root is of another type,
      // for example when a view from a different layout is bound.
      return new LiProfileInterestsBinding((LinearLayout) rootView, rvInterests, tvInterestsTitle,
          vpInterestsIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
