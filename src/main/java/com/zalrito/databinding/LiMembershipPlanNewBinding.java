/*
 * Binds the li_membership_plan_new layout: a ConstraintLayout root with five text views and two
 * plain views. inflate creates the tree from the layout and hands its root to bind. bind resolves
 * seven children by id in a fixed order and returns a binding only when all are present. Otherwise
 * it throws a NullPointerException naming the first missing id, so callers can read each public
 * field without null checks.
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
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

/**
 * The root is kept private and exposed through getRoot; the public fields are the children found
 * in bind.
 */
public final class LiMembershipPlanNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FunctionalBoldTextView tvBadge;

  @NonNull
  public final FunctionalBoldTextView tvDiscount;

  @NonNull
  public final BiggerTitleTextView tvDuration;

  @NonNull
  public final BiggerTitleTextView tvDurationName;

  @NonNull
  public final FunctionalRegularTextView tvPrice;

  /**
   * vBaseFrame and vFrame are typed only as View, so any view class with these ids satisfies bind.
   */
  @NonNull
  public final View vBaseFrame;

  @NonNull
  public final View vFrame;

  private LiMembershipPlanNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionalBoldTextView tvBadge, @NonNull FunctionalBoldTextView tvDiscount,
      @NonNull BiggerTitleTextView tvDuration, @NonNull BiggerTitleTextView tvDurationName,
      @NonNull FunctionalRegularTextView tvPrice, @NonNull View vBaseFrame,
      @NonNull View vFrame) {
    this.rootView = rootView;
    this.tvBadge = tvBadge;
    this.tvDiscount = tvDiscount;
    this.tvDuration = tvDuration;
    this.tvDurationName = tvDurationName;
    this.tvPrice = tvPrice;
    this.vBaseFrame = vBaseFrame;
    this.vFrame = vFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMembershipPlanNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMembershipPlanNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params; the view is added afterwards, and
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.li_membership_plan_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMembershipPlanNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first failure; for example, with tv_discount and v_frame both missing,
      // only tv_discount is reported.
      id = R.id.tv_badge;
      FunctionalBoldTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      FunctionalBoldTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      BiggerTitleTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_duration_name;
      BiggerTitleTextView tvDurationName = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      FunctionalRegularTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.v_base_frame;
      // findChildViewById infers the return type from the assignment, so a View target accepts
      // whatever class the layout declares.
      View vBaseFrame = ViewBindings.findChildViewById(rootView, id);
      if (vBaseFrame == null) {
        break missingId;
      }

      id = R.id.v_frame;
      View vFrame = ViewBindings.findChildViewById(rootView, id);
      if (vFrame == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException even after
      // every child was found.
      return new LiMembershipPlanNewBinding((ConstraintLayout) rootView, tvBadge, tvDiscount,
          tvDuration, tvDurationName, tvPrice, vBaseFrame, vFrame);
    }
    // Builds the message from the resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
