/*
 * Gives typed access to the views of the membership result screen. inflate builds
 * R.layout.activity_membership_result and passes the tree to bind. bind resolves nine required ids
 * to fields, or throws NullPointerException naming the first one absent. The root must be a
 * ConstraintLayout, since bind casts it only when creating the binding. Here every public field
 * comes from an id lookup: there is no nested binding and no field that aliases the root.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;

/**
 * Created only by bind. Its fields are final references into one inflated tree.
 */
public final class ActivityMembershipResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final AppCompatImageView ivPicture;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FunctionalRegularTextView tvPurchase;

  @NonNull
  public final FunctionalRegularTextView tvPurchaseDetails;

  @NonNull
  public final ParagraphRegularTextView tvText;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  @NonNull
  public final FunctionalRegularTextView tvTos;

  @NonNull
  public final LinearLayout vgButtons;

  private ActivityMembershipResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull AppCompatImageView ivPicture,
      @NonNull Toolbar toolbar, @NonNull FunctionalRegularTextView tvPurchase,
      @NonNull FunctionalRegularTextView tvPurchaseDetails,
      @NonNull ParagraphRegularTextView tvText, @NonNull BiggerTitleTextView tvTitle,
      @NonNull FunctionalRegularTextView tvTos, @NonNull LinearLayout vgButtons) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.ivPicture = ivPicture;
    this.toolbar = toolbar;
    this.tvPurchase = tvPurchase;
    this.tvPurchaseDetails = tvPurchaseDetails;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.tvTos = tvTos;
    this.vgButtons = vgButtons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes get no parent LayoutParams and nothing is
   * attached. The caller places getRoot() itself.
   */
  @NonNull
  public static ActivityMembershipResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMembershipResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means the returned view is the layout root, which bind
    // requires. The parent only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_membership_result, parent, false);
    // This branch needs a non-null parent. Attaching happens before bind, so a missing view still
    // leaves the root added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in field-name order, from bt_action to vg_buttons, and stops at the first one not
   * found under rootView.
   */
  @NonNull
  public static ActivityMembershipResultBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below on the first missing view.
    int id;
    // Each step stores its id before the lookup, so after a break, id names exactly the view that
    // was not found.
    missingId: {
      id = R.id.bt_action;
      // The found view is cast to the field's type on assignment. A view with a matching id but a
      // different class throws ClassCastException here.
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppCompatImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_purchase;
      FunctionalRegularTextView tvPurchase = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchase == null) {
        break missingId;
      }

      id = R.id.tv_purchase_details;
      FunctionalRegularTextView tvPurchaseDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseDetails == null) {
        break missingId;
      }

      id = R.id.tv_text;
      ParagraphRegularTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BiggerTitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_tos;
      FunctionalRegularTextView tvTos = ViewBindings.findChildViewById(rootView, id);
      if (tvTos == null) {
        break missingId;
      }

      id = R.id.vg_buttons;
      LinearLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast fails if rootView is not a
      // ConstraintLayout.
      return new ActivityMembershipResultBinding((ConstraintLayout) rootView, btAction, ivPicture,
          toolbar, tvPurchase, tvPurchaseDetails, tvText, tvTitle, tvTos, vgButtons);
    }
    // For example, a missing toolbar leaves id equal to R.id.toolbar, and the message ends with
    // its package:id/toolbar name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
