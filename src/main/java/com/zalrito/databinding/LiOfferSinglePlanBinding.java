/*
 * Binds the li_offer_single_plan layout, a ConstraintLayout root holding a bold badge, one title
 * view combining duration and price, an old-price text and two plain frame views. inflate produces
 * the tree and passes it to bind, which resolves all five children or throws, so an instance
 * exists only when the layout supplies every one of them.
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

public final class LiOfferSinglePlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FunctionalBoldTextView tvBadge;

  @NonNull
  public final BiggerTitleTextView tvDurationAndPrice;

  @NonNull
  public final FunctionalRegularTextView tvOldPrice;

  @NonNull
  public final View vBaseFrame;

  @NonNull
  public final View vFrame;

  /**
   * Private; bind is the only caller and supplies views it has already found.
   */
  private LiOfferSinglePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionalBoldTextView tvBadge, @NonNull BiggerTitleTextView tvDurationAndPrice,
      @NonNull FunctionalRegularTextView tvOldPrice, @NonNull View vBaseFrame,
      @NonNull View vFrame) {
    this.rootView = rootView;
    this.tvBadge = tvBadge;
    this.tvDurationAndPrice = tvDurationAndPrice;
    this.tvOldPrice = tvOldPrice;
    this.vBaseFrame = vBaseFrame;
    this.vFrame = vFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiOfferSinglePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiOfferSinglePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params during inflation; the root is
    // attached afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.li_offer_single_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiOfferSinglePlanBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching so the failure path can report it. If tv_badge and
    // tv_duration_and_price resolve but tv_old_price does not, id stays at R.id.tv_old_price and
    // both frame views are skipped.
    missingId: {
      id = R.id.tv_badge;
      FunctionalBoldTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_duration_and_price;
      BiggerTitleTextView tvDurationAndPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationAndPrice == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      FunctionalRegularTextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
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

      return new LiOfferSinglePlanBinding((ConstraintLayout) rootView, tvBadge, tvDurationAndPrice,
          tvOldPrice, vBaseFrame, vFrame);
    }
    // Only the break paths get here; the message is the fixed prefix followed by the resource name
    // of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
