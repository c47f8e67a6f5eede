/*
 * Binds the li_consumable_bundle layout, a ConstraintLayout root with five text views and a plain
 * vFrame view. inflate builds the tree from R.layout.li_consumable_bundle and passes the root to
 * bind. bind resolves the six children in declaration order and hands them to the private
 * constructor only when all are present. A missing child stops the search at once and raises an
 * error naming its ID.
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
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LiConsumableBundleBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NKBoldTextView tvDiscount;

  @NonNull
  public final NKNormalTextView tvItemPrice;

  @NonNull
  public final NKBoldTextView tvName;

  @NonNull
  public final NKBoldTextView tvQuantity;

  @NonNull
  public final NKNormalTextView tvTop;

  /**
   * Typed as plain View, so any kind of view carrying the v_frame ID satisfies the lookup.
   */
  @NonNull
  public final View vFrame;

  /**
   * Private; bind is the only caller, and it never passes a null reference.
   */
  private LiConsumableBundleBinding(@NonNull ConstraintLayout rootView,
      @NonNull NKBoldTextView tvDiscount, @NonNull NKNormalTextView tvItemPrice,
      @NonNull NKBoldTextView tvName, @NonNull NKBoldTextView tvQuantity,
      @NonNull NKNormalTextView tvTop, @NonNull View vFrame) {
    this.rootView = rootView;
    this.tvDiscount = tvDiscount;
    this.tvItemPrice = tvItemPrice;
    this.tvName = tvName;
    this.tvQuantity = tvQuantity;
    this.tvTop = tvTop;
    this.vFrame = vFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiConsumableBundleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes have no container to turn into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiConsumableBundleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. A parent, if
    // given, only supplies layout params, and the code attaches the root itself below when asked.
    View root = inflater.inflate(R.layout.li_consumable_bundle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiConsumableBundleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order, with id updated before each one. If, say, tv_name and
    // v_frame are both absent, the block breaks at tv_name, so only tv_name is reported.
    missingId: {
      id = R.id.tv_discount;
      // The typed local forces a cast on the lookup result, so a view with this ID that is not an
      // NKBoldTextView throws ClassCastException instead of counting as missing.
      NKBoldTextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_item_price;
      NKNormalTextView tvItemPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvItemPrice == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NKBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_quantity;
      NKBoldTextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tv_top;
      NKNormalTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.v_frame;
      View vFrame = ViewBindings.findChildViewById(rootView, id);
      if (vFrame == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new LiConsumableBundleBinding((ConstraintLayout) rootView, tvDiscount, tvItemPrice,
          tvName, tvQuantity, tvTop, vFrame);
    }
    // Only reached by break; turns the failing id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
