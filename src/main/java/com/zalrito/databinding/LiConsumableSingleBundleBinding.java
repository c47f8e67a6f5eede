/*
 * Binds the li_consumable_single_bundle layout, a ConstraintLayout root with three text views and
 * two plain views. The inflate overloads build it from R.layout.li_consumable_single_bundle and
 * pass the root to bind. bind looks up five children in order and builds the binding only when all
 * are present; otherwise it throws, naming the first missing ID.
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
import com.zalrito.widget.NKNormalTextView;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class LiConsumableSingleBundleBinding implements ViewBinding {
  /**
   * Private; reached through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup must find an NKNormalTextView under this ID; a view of another type fails on the
   * cast in bind.
   */
  @NonNull
  public final NKNormalTextView tvDiscount;

  @NonNull
  public final FunctionalBoldTextView tvQuantityAndPrice;

  @NonNull
  public final FunctionalBoldTextView tvTop;

  /**
   * vBaseFrame and vFrame are plain View, so any view class with these IDs is accepted.
   */
  @NonNull
  public final View vBaseFrame;

  @NonNull
  public final View vFrame;

  /**
   * Private and reached only from bind, so every argument has already been null-checked.
   */
  private LiConsumableSingleBundleBinding(@NonNull ConstraintLayout rootView,
      @NonNull NKNormalTextView tvDiscount, @NonNull FunctionalBoldTextView tvQuantityAndPrice,
      @NonNull FunctionalBoldTextView tvTop, @NonNull View vBaseFrame, @NonNull View vFrame) {
    this.rootView = rootView;
    this.tvDiscount = tvDiscount;
    this.tvQuantityAndPrice = tvQuantityAndPrice;
    this.tvTop = tvTop;
    this.vBaseFrame = vBaseFrame;
    this.vFrame = vFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiConsumableSingleBundleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiConsumableSingleBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Attaching happens next, and
    // it throws on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.li_consumable_single_bundle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiConsumableSingleBundleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first records its ID in id, so a break leaves the first failing ID there. For
    // example, with tv_quantity_and_price missing, only tv_discount has been searched when the
    // block exits.
    missingId: {
      id = R.id.tv_discount;
      NKNormalTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_quantity_and_price;
      FunctionalBoldTextView tvQuantityAndPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantityAndPrice == null) {
        break missingId;
      }

      id = R.id.tv_top;
      FunctionalBoldTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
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

      // Throws ClassCastException if bind receives a root that is not a ConstraintLayout.
      return new LiConsumableSingleBundleBinding((ConstraintLayout) rootView, tvDiscount,
          tvQuantityAndPrice, tvTop, vBaseFrame, vFrame);
    }
    // Only reached through a break. The resource name of id becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
