/*
 * Binds the li_consumable_bundle_new layout, a ConstraintLayout root with five typed text views
 * and two plain views, vBaseFrame and vFrame. inflate creates the tree and delegates to bind. bind
 * resolves the seven children in a fixed order and stops at the first one that is missing. Only
 * when all are found does it pass them, with the root, to the private constructor. The result is
 * immutable and bound to that single view tree.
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

public final class LiConsumableBundleNewBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FunctionalBoldTextView tvDiscount;

  @NonNull
  public final FunctionalRegularTextView tvItemPrice;

  @NonNull
  public final FunctionalBoldTextView tvName;

  /**
   * Unlike the neighbouring fields, this one is a BiggerTitleTextView, so the layout's tv_quantity
   * view must be of that type.
   */
  @NonNull
  public final BiggerTitleTextView tvQuantity;

  @NonNull
  public final FunctionalBoldTextView tvTop;

  /**
   * Both vBaseFrame and vFrame are typed as plain View, so their lookups accept any view type
   * carrying the ID.
   */
  @NonNull
  public final View vBaseFrame;

  @NonNull
  public final View vFrame;

  /**
   * Called only by bind, after every lookup has returned non-null.
   */
  private LiConsumableBundleNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunctionalBoldTextView tvDiscount,
      @NonNull FunctionalRegularTextView tvItemPrice, @NonNull FunctionalBoldTextView tvName,
      @NonNull BiggerTitleTextView tvQuantity, @NonNull FunctionalBoldTextView tvTop,
      @NonNull View vBaseFrame, @NonNull View vFrame) {
    this.rootView = rootView;
    this.tvDiscount = tvDiscount;
    this.tvItemPrice = tvItemPrice;
    this.tvName = tvName;
    this.tvQuantity = tvQuantity;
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
  public static LiConsumableBundleNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, so the root's layout attributes go
    // unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiConsumableBundleNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only. Attaching is left to the next step, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.li_consumable_bundle_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiConsumableBundleNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so whenever the block is left by break it names the view whose
    // lookup just failed. For example, if only v_base_frame is missing, five lookups succeed first
    // and v_frame is never searched.
    missingId: {
      id = R.id.tv_discount;
      FunctionalBoldTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      FunctionalRegularTextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FunctionalBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      // The lookup result is cast to the local's type. A tv_quantity view of another class
      // therefore throws ClassCastException here rather than being reported as missing.
      BiggerTitleTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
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

      // A root that is not a ConstraintLayout makes this cast throw.
      return new LiConsumableBundleNewBinding((ConstraintLayout) rootView, tvDiscount, tvItemPrice,
          tvName, tvQuantity, tvTop, vBaseFrame, vFrame);
    }
    // The message carries the resource name returned by getResourceName for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
