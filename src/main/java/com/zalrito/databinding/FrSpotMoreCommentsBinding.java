/*
 * Holds typed references to the four required child views of the fr_spot_more_comments layout,
 * whose root is a ConstraintLayout. inflate creates the tree and passes its root to bind. bind
 * finds each child by id and builds the instance only when all four are present. Otherwise it
 * throws with the name of the first id that was not found.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class FrSpotMoreCommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout appBarLayout;

  @NonNull
  public final AppCompatImageButton ibBackBtn;

  @NonNull
  public final RecyclerView moreCommentsRecyclerView;

  @NonNull
  public final FunctionalBoldTextView tvCommentsTitle;

  private FrSpotMoreCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout appBarLayout, @NonNull AppCompatImageButton ibBackBtn,
      @NonNull RecyclerView moreCommentsRecyclerView,
      @NonNull FunctionalBoldTextView tvCommentsTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ibBackBtn = ibBackBtn;
    this.moreCommentsRecyclerView = moreCommentsRecyclerView;
    this.tvCommentsTitle = tvCommentsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrSpotMoreCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes get no container to produce params from,
    // and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSpotMoreCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the inflater only uses parent for layout params and always
    // returns the layout's root. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.fr_spot_more_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSpotMoreCommentsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // The checks run in the order appBarLayout, ib_back_btn, moreCommentsRecyclerView,
    // tv_comments_title. When several are absent, only the earliest one in that order is reported.
    missingId: {
      id = R.id.appBarLayout;
      LinearLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ib_back_btn;
      AppCompatImageButton ibBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (ibBackBtn == null) {
        break missingId;
      }

      id = R.id.moreCommentsRecyclerView;
      RecyclerView moreCommentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moreCommentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_comments_title;
      FunctionalBoldTextView tvCommentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentsTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new FrSpotMoreCommentsBinding((ConstraintLayout) rootView, appBarLayout, ibBackBtn,
          moreCommentsRecyclerView, tvCommentsTitle);
    }
    // Only reached by a break, when id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
