/*
 * Binds an invite bottom sheet layout holding a code input, an error text, a progress bar, a title
 * and negative and positive buttons. inflate inflates the layout, optionally adds it to a parent,
 * and hands the root to bind. bind resolves all six required children in a fixed order and throws
 * with the resource name of the first absent one. An instance is only built when every field can
 * be set, so callers never see null views.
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
import com.zalrito.widget.NKNormalEditText;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class FrBottomSheetInviteFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NKNormalEditText inviteBottomSheetCode;

  @NonNull
  public final FunctionalRegularTextView inviteBottomSheetError;

  /**
   * Uses the platform ProgressBar, unlike the other fields which are app widget types.
   */
  @NonNull
  public final ProgressBar inviteBottomSheetLoading;

  @NonNull
  public final ICBoldButton inviteBottomSheetNegative;

  @NonNull
  public final ICBoldButton inviteBottomSheetPositive;

  @NonNull
  public final BiggerTitleTextView inviteBottomSheetTitle;

  private FrBottomSheetInviteFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NKNormalEditText inviteBottomSheetCode,
      @NonNull FunctionalRegularTextView inviteBottomSheetError,
      @NonNull ProgressBar inviteBottomSheetLoading,
      @NonNull ICBoldButton inviteBottomSheetNegative,
      @NonNull ICBoldButton inviteBottomSheetPositive,
      @NonNull BiggerTitleTextView inviteBottomSheetTitle) {
    this.rootView = rootView;
    this.inviteBottomSheetCode = inviteBottomSheetCode;
    this.inviteBottomSheetError = inviteBottomSheetError;
    this.inviteBottomSheetLoading = inviteBottomSheetLoading;
    this.inviteBottomSheetNegative = inviteBottomSheetNegative;
    this.inviteBottomSheetPositive = inviteBottomSheetPositive;
    this.inviteBottomSheetTitle = inviteBottomSheetTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrBottomSheetInviteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrBottomSheetInviteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; attaching happens below so bind still receives
    // the layout root.
    View root = inflater.inflate(R.layout.fr_bottom_sheet_invite_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrBottomSheetInviteFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The code input is resolved first, so its absence is reported even if other views are also
      // missing.
      id = R.id.invite_bottom_sheet_code;
      NKNormalEditText inviteBottomSheetCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteBottomSheetCode == null) {
        break missingId;
      }

      id = R.id.invite_bottom_sheet_error;
      FunctionalRegularTextView inviteBottomSheetError = ViewBindings.findChildViewById(rootView, id);
      if (inviteBottomSheetError == null) {
        break missingId;
      }

      id = R.id.invite_bottom_sheet_loading;
      ProgressBar inviteBottomSheetLoading = ViewBindings.findChildViewById(rootView, id);
      if (inviteBottomSheetLoading == null) {
        break missingId;
      }

      id = R.id.invite_bottom_sheet_negative;
      ICBoldButton inviteBottomSheetNegative = ViewBindings.findChildViewById(rootView, id);
      if (inviteBottomSheetNegative == null) {
        break missingId;
      }

      id = R.id.invite_bottom_sheet_positive;
      ICBoldButton inviteBottomSheetPositive = ViewBindings.findChildViewById(rootView, id);
      if (inviteBottomSheetPositive == null) {
        break missingId;
      }

      id = R.id.invite_bottom_sheet_title;
      BiggerTitleTextView inviteBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (inviteBottomSheetTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; a root of another type than
      // ConstraintLayout throws ClassCastException here.
      return new FrBottomSheetInviteFragmentBinding((ConstraintLayout) rootView,
          inviteBottomSheetCode, inviteBottomSheetError, inviteBottomSheetLoading,
          inviteBottomSheetNegative, inviteBottomSheetPositive, inviteBottomSheetTitle);
    }
    // For example, if the code, error and loading views exist but invite_bottom_sheet_negative
    // does not, id holds that value and its name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
