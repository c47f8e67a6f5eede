/*
 * Holds typed references to a plan layout whose root is a ConstraintLayout, giving callers its
 * badge, price and template text views and a FrameLayout. Either inflate overload builds the tree
 * and passes it to bind. bind looks up all six children in order and builds the binding only when
 * every one is found; otherwise it throws with the first missing view's resource name. The binding
 * sets no content itself.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LayoutTrialPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NKNormalTextView tvBadge;

  @NonNull
  public final NKBoldTextView tvDurationAndPrice;

  @NonNull
  public final NKBoldTextView tvFullPrice;

  @NonNull
  public final NKBoldTextView tvOfferTemplate;

  @NonNull
  public final NKNormalTextView tvWeeklyTemplate;

  @NonNull
  public final FrameLayout vFrame;

  /**
   * Private, so instances come only from bind after all six lookups succeed. tvDurationAndPrice,
   * tvFullPrice and tvOfferTemplate share one type, so their order here must match the call in
   * bind or the fields would swap without a compile error.
   */
  private LayoutTrialPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull NKNormalTextView tvBadge, @NonNull NKBoldTextView tvDurationAndPrice,
      @NonNull NKBoldTextView tvFullPrice, @NonNull NKBoldTextView tvOfferTemplate,
      @NonNull NKNormalTextView tvWeeklyTemplate, @NonNull FrameLayout vFrame) {
    this.rootView = rootView;
    this.tvBadge = tvBadge;
    this.tvDurationAndPrice = tvDurationAndPrice;
    this.tvFullPrice = tvFullPrice;
    this.tvOfferTemplate = tvOfferTemplate;
    this.tvWeeklyTemplate = tvWeeklyTemplate;
    this.vFrame = vFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrialPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTrialPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes LayoutParams. Passing false stops the inflater from
    // attaching, so attaching happens once below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_trial_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTrialPlanBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The root is not cast until the final return, so a root of another type that still contains
    // all six IDs passes every lookup and then fails there with ClassCastException.
    missingId: {
      id = R.id.tv_badge;
      NKNormalTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_duration_and_price;
      NKBoldTextView tvDurationAndPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationAndPrice == null) {
        break missingId;
      }

      id = R.id.tv_full_price;
      NKBoldTextView tvFullPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFullPrice == null) {
        break missingId;
      }

      id = R.id.tv_offer_template;
      NKBoldTextView tvOfferTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvOfferTemplate == null) {
        break missingId;
      }

      id = R.id.tv_weekly_template;
      NKNormalTextView tvWeeklyTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeklyTemplate == null) {
        break missingId;
      }

      id = R.id.v_frame;
      FrameLayout vFrame = ViewBindings.findChildViewById(rootView, id);
      if (vFrame == null) {
        break missingId;
      }

      return new LayoutTrialPlanBinding((ConstraintLayout) rootView, tvBadge, tvDurationAndPrice,
          tvFullPrice, tvOfferTemplate, tvWeeklyTemplate, vFrame);
    }
    // id still holds the ID tried last, for example R.id.v_frame when only that view is absent,
    // and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
