/*
 * Binds the li_offer_plan layout: a ConstraintLayout root with badge, discount, duration, old
 * price and price text views plus two plain views, vBaseFrame and vFrame. An instance comes from
 * inflate or bind, and bind is the single place where each of the seven children is located and
 * checked. The result holds every child as a public final field, so code using it reads them
 * directly instead of searching by id.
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

public final class LiOfferPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FunctionalRegularTextView tvBadge;

  @NonNull
  public final FunctionalBoldTextView tvDiscount;

  @NonNull
  public final BiggerTitleTextView tvDuration;

  @NonNull
  public final FunctionalRegularTextView tvOldPrice;

  @NonNull
  public final FunctionalRegularTextView tvPrice;

  @NonNull
  public final View vBaseFrame;

  @NonNull
  public final View vFrame;

  /**
   * Takes the views bind has already confirmed as non-null; nothing re-checks them here.
   */
  private LiOfferPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionalRegularTextView tvBadge, @NonNull FunctionalBoldTextView tvDiscount,
      @NonNull BiggerTitleTextView tvDuration, @NonNull FunctionalRegularTextView tvOldPrice,
      @NonNull FunctionalRegularTextView tvPrice, @NonNull View vBaseFrame, @NonNull View vFrame) {
    this.rootView = rootView;
    this.tvBadge = tvBadge;
    this.tvDiscount = tvDiscount;
    this.tvDuration = tvDuration;
    this.tvOldPrice = tvOldPrice;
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
  public static LiOfferPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiOfferPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the explicit addView below rather than done by the inflater.
    View root = inflater.inflate(R.layout.li_offer_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiOfferPlanBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in a fixed order; the first null breaks out, leaving id on that view. For
    // example, a layout missing both tv_old_price and v_frame reports only tv_old_price, since it
    // is checked fourth and v_frame last.
    missingId: {
      id = R.id.tv_badge;
      FunctionalRegularTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_old_price;
      FunctionalRegularTextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      FunctionalRegularTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.v_base_frame;
      View vBaseFrame = ViewBindings.findChildViewById(rootView, id);
      if (vBaseFrame == null) {
        break missingId;
      }

      id = R.id.v_frame;
      View vFrame = ViewBindings.findChildViewById(rootView, id);
      if (vFrame == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned views; the root must be a ConstraintLayout
      // for the cast.
      return new LiOfferPlanBinding((ConstraintLayout) rootView, tvBadge, tvDiscount, tvDuration,
          tvOldPrice, tvPrice, vBaseFrame, vFrame);
    }
    // getResourceName converts the stored id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
