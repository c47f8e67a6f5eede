/*
 * Binds the li_edit_profile_title layout, a ConstraintLayout root holding a badge text view and a
 * bold title text view. Either inflate overload produces the tree and passes it to bind. bind
 * resolves both children by id and returns a holder, or throws a NullPointerException naming the
 * first one it cannot find.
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
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiEditProfileTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FunctionalRegularTextView tvBadge;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  private LiEditProfileTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionalRegularTextView tvBadge, @NonNull FunctionalBoldTextView tvTitle) {
    this.rootView = rootView;
    this.tvBadge = tvBadge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEditProfileTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. Inflation never attaches, so the root is
   * added by hand before binding.
   */
  @NonNull
  public static LiEditProfileTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_edit_profile_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEditProfileTitleBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // tv_badge is looked up before tv_title, so if both are missing, the error reports tv_badge
    // and tv_title is not searched.
    missingId: {
      id = R.id.tv_badge;
      FunctionalRegularTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException after
      // both children are found.
      return new LiEditProfileTitleBinding((ConstraintLayout) rootView, tvBadge, tvTitle);
    }
    // Runs only through a break; getResourceName gives the full package:type/entry name of the
    // failed id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
