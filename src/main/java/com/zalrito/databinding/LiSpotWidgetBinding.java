/*
 * Connects the li_spot_widget layout to typed fields: two frame layouts, a recycler view, a plain
 * scroll-thumb view and a bold title. inflate inflates the layout and passes its top view to bind,
 * which finds the five children by id in field order and only then builds the binding around the
 * ConstraintLayout root. Each public field is final and non-null once the binding exists.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class LiSpotWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final View scrollThumb;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  private LiSpotWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout listContainer, @NonNull FrameLayout progressContainer,
      @NonNull RecyclerView rvUsers, @NonNull View scrollThumb,
      @NonNull FunctionalBoldTextView tvTitle) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.progressContainer = progressContainer;
    this.rvUsers = rvUsers;
    this.scrollThumb = scrollThumb;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiSpotWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiSpotWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so root stays the layout's own top view for bind; parent only provides
    // layout params, and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.li_spot_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiSpotWidgetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // On a failed lookup the break leaves id at that view's id: if rv_users is missing, both frame
    // layouts were found, id is R.id.rv_users, and scrollThumb and tv_title are skipped.
    missingId: {
      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.rv_users;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      id = R.id.scrollThumb;
      // Typed as plain View, so any kind of view with this id satisfies the lookup.
      View scrollThumb = ViewBindings.findChildViewById(rootView, id);
      if (scrollThumb == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new LiSpotWidgetBinding((ConstraintLayout) rootView, listContainer, progressContainer,
          rvUsers, scrollThumb, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
