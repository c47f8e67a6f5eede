/*
 * Binds the fr_network_event layout, a ConstraintLayout root holding a ProgressBar, two
 * ICBoldButton instances and two text views. inflate inflates the layout and calls bind. bind
 * checks invite_bottom_sheet_loading, invite_negative, invite_positive, invite_subtitle and
 * invite_title in that order, and builds the binding only when all five exist. Otherwise it throws
 * an exception naming the first missing id.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;

public final class FrNetworkEventBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot gives callers that type without a cast; bind requires
   * the root to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar inviteBottomSheetLoading;

  @NonNull
  public final ICBoldButton inviteNegative;

  @NonNull
  public final ICBoldButton invitePositive;

  @NonNull
  public final ParagraphRegularTextView inviteSubtitle;

  @NonNull
  public final BiggerTitleTextView inviteTitle;

  /**
   * Called only from bind after all five lookups have returned non-null.
   */
  private FrNetworkEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar inviteBottomSheetLoading, @NonNull ICBoldButton inviteNegative,
      @NonNull ICBoldButton invitePositive, @NonNull ParagraphRegularTextView inviteSubtitle,
      @NonNull BiggerTitleTextView inviteTitle) {
    this.rootView = rootView;
    this.inviteBottomSheetLoading = inviteBottomSheetLoading;
    this.inviteNegative = inviteNegative;
    this.invitePositive = invitePositive;
    this.inviteSubtitle = inviteSubtitle;
    this.inviteTitle = inviteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrNetworkEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach, so the layout root is returned for bind; with
   * attachToParent true the root is added by hand, and a null parent throws at addView.
   */
  @NonNull
  public static FrNetworkEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_network_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrNetworkEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The loading indicator is checked first, so if it is missing no other view is looked up and
      // the message names invite_bottom_sheet_loading.
      id = R.id.invite_bottom_sheet_loading;
      ProgressBar inviteBottomSheetLoading = ViewBindings.findChildViewById(rootView, id);
      if (inviteBottomSheetLoading == null) {
        break missingId;
      }

      id = R.id.invite_negative;
      ICBoldButton inviteNegative = ViewBindings.findChildViewById(rootView, id);
      if (inviteNegative == null) {
        break missingId;
      }

      id = R.id.invite_positive;
      ICBoldButton invitePositive = ViewBindings.findChildViewById(rootView, id);
      if (invitePositive == null) {
        break missingId;
      }

      id = R.id.invite_subtitle;
      ParagraphRegularTextView inviteSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteSubtitle == null) {
        break missingId;
      }

      id = R.id.invite_title;
      BiggerTitleTextView inviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all five
      // children were found.
      return new FrNetworkEventBinding((ConstraintLayout) rootView, inviteBottomSheetLoading,
          inviteNegative, invitePositive, inviteSubtitle, inviteTitle);
    }
    // id holds the id whose lookup failed, and getResourceName turns it into the full resource
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
