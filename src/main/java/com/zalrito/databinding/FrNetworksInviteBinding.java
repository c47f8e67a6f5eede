/*
 * Binds the fr_networks_invite layout, which holds a code entry field, an error text, a loading
 * bar, a title, a subtitle and two buttons. inflate creates the view tree and hands its root to
 * bind. bind searches for seven required children by ID in a fixed order and builds the holder
 * only when every one is found. Callers then use the public final fields for the widgets and
 * getRoot for the ConstraintLayout root. The first absent child ends binding with a
 * NullPointerException.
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
import com.zalrito.widget.v5.ParagraphRegularTextView;

public final class FrNetworksInviteBinding implements ViewBinding {
  /**
   * Filled by casting the view given to bind, so it is the same object the layout was inflated
   * into.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar inviteBottomSheetLoading;

  @NonNull
  public final NKNormalEditText inviteCode;

  @NonNull
  public final FunctionalRegularTextView inviteError;

  @NonNull
  public final ICBoldButton inviteNegative;

  @NonNull
  public final ICBoldButton invitePositive;

  @NonNull
  public final ParagraphRegularTextView inviteSubtitle;

  @NonNull
  public final BiggerTitleTextView inviteTitle;

  /**
   * Private; its only caller is bind, and only after every view has been found, so none of these
   * fields is ever null.
   */
  private FrNetworksInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar inviteBottomSheetLoading, @NonNull NKNormalEditText inviteCode,
      @NonNull FunctionalRegularTextView inviteError, @NonNull ICBoldButton inviteNegative,
      @NonNull ICBoldButton invitePositive, @NonNull ParagraphRegularTextView inviteSubtitle,
      @NonNull BiggerTitleTextView inviteTitle) {
    this.rootView = rootView;
    this.inviteBottomSheetLoading = inviteBottomSheetLoading;
    this.inviteCode = inviteCode;
    this.inviteError = inviteError;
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
  public static FrNetworksInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container: the root is neither given parent layout params
    // nor added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrNetworksInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; adding is done by hand so bind always receives
    // the layout root. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.fr_networks_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrNetworksInviteBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    // Each of the seven lookups goes through ViewBindings.findChildViewById, and a null jumps past
    // the return to the throw. With invite_bottom_sheet_loading and invite_code present but
    // invite_error absent, id is left at invite_error and the remaining four IDs are not searched.
    missingId: {
      id = R.id.invite_bottom_sheet_loading;
      ProgressBar inviteBottomSheetLoading = ViewBindings.findChildViewById(rootView, id);
      if (inviteBottomSheetLoading == null) {
        break missingId;
      }

      id = R.id.invite_code;
      NKNormalEditText inviteCode = ViewBindings.findChildViewById(rootView, id);
      if (inviteCode == null) {
        break missingId;
      }

      id = R.id.invite_error;
      FunctionalRegularTextView inviteError = ViewBindings.findChildViewById(rootView, id);
      if (inviteError == null) {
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

      // The cast runs after all lookups, so a root of another type fails with ClassCastException
      // only once every child has been found.
      return new FrNetworksInviteBinding((ConstraintLayout) rootView, inviteBottomSheetLoading,
          inviteCode, inviteError, inviteNegative, invitePositive, inviteSubtitle, inviteTitle);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message identifies
    // the view by name instead of an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
