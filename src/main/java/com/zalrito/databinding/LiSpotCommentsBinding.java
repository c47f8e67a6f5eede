/*
 * Connects the li_spot_comments layout to typed view fields. inflate inflates the layout and
 * passes its top view to bind, which finds the recycler view, the two bold text views and the
 * constraint layout by id and hands them to the private constructor. A binding is built only after
 * every lookup succeeds, so each public field is non-null and stays fixed for the binding's life.
 * getRoot returns the top LinearLayout for the caller to place.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class LiSpotCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView commentsRecyclerView;

  @NonNull
  public final FunctionalBoldTextView commentsTitle;

  @NonNull
  public final FunctionalBoldTextView moreComments;

  @NonNull
  public final ConstraintLayout titlesContainer;

  private LiSpotCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView commentsRecyclerView, @NonNull FunctionalBoldTextView commentsTitle,
      @NonNull FunctionalBoldTextView moreComments, @NonNull ConstraintLayout titlesContainer) {
    this.rootView = rootView;
    this.commentsRecyclerView = commentsRecyclerView;
    this.commentsTitle = commentsTitle;
    this.moreComments = moreComments;
    this.titlesContainer = titlesContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiSpotCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiSpotCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params from it, while attaching by hand keeps root
    // as the layout's own top view, which bind needs. With attachToParent true, parent must not be
    // null because addView is called on it.
    View root = inflater.inflate(R.layout.li_spot_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiSpotCommentsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id holds the last id tried, so after a break it names the first missing view: if
    // commentsTitle is absent, id is R.id.commentsTitle, and moreComments and titlesContainer are
    // never looked up.
    missingId: {
      id = R.id.commentsRecyclerView;
      RecyclerView commentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.commentsTitle;
      FunctionalBoldTextView commentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentsTitle == null) {
        break missingId;
      }

      id = R.id.moreComments;
      FunctionalBoldTextView moreComments = ViewBindings.findChildViewById(rootView, id);
      if (moreComments == null) {
        break missingId;
      }

      id = R.id.titlesContainer;
      ConstraintLayout titlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (titlesContainer == null) {
        break missingId;
      }

      return new LiSpotCommentsBinding((LinearLayout) rootView, commentsRecyclerView, commentsTitle,
          moreComments, titlesContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
