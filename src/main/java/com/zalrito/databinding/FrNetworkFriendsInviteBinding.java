/*
 * Binds the fr_network_friends_invite layout to typed fields. inflate builds the view tree and
 * passes its root to bind, which finds six required children by ID. Only when all six are present
 * does bind build the holder, whose public final fields give callers the widgets and whose getRoot
 * gives the ConstraintLayout root. If a child is absent, binding stops with a NullPointerException
 * naming the first missing ID.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;
import com.zalrito.widget.v5.RedactionBoldTextView;

public final class FrNetworkFriendsInviteBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ParagraphRegularTextView inviteInfo;

  @NonNull
  public final ICBoldButton inviteNegative;

  @NonNull
  public final ParagraphRegularTextView inviteSubtitle;

  @NonNull
  public final BiggerTitleTextView inviteTitle;

  @NonNull
  public final RedactionBoldTextView tvCode;

  @NonNull
  public final LinearLayout vgCode;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private FrNetworkFriendsInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ParagraphRegularTextView inviteInfo, @NonNull ICBoldButton inviteNegative,
      @NonNull ParagraphRegularTextView inviteSubtitle, @NonNull BiggerTitleTextView inviteTitle,
      @NonNull RedactionBoldTextView tvCode, @NonNull LinearLayout vgCode) {
    this.rootView = rootView;
    this.inviteInfo = inviteInfo;
    this.inviteNegative = inviteNegative;
    this.inviteSubtitle = inviteSubtitle;
    this.inviteTitle = inviteTitle;
    this.tvCode = tvCode;
    this.vgCode = vgCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrNetworkFriendsInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrNetworkFriendsInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is always the layout root, while a non-null
    // parent can still supply layout params. Attaching is done separately, and attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fr_network_friends_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrNetworkFriendsInviteBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order and the first null leaves the block. If invite_info is found
    // but invite_negative is not, id still holds invite_negative at the exit, and the four later
    // IDs are never searched.
    missingId: {
      id = R.id.invite_info;
      ParagraphRegularTextView inviteInfo = ViewBindings.findChildViewById(rootView, id);
      if (inviteInfo == null) {
        break missingId;
      }

      id = R.id.invite_negative;
      ICBoldButton inviteNegative = ViewBindings.findChildViewById(rootView, id);
      if (inviteNegative == null) {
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

      id = R.id.tv_code;
      RedactionBoldTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.vg_code;
      LinearLayout vgCode = ViewBindings.findChildViewById(rootView, id);
      if (vgCode == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FrNetworkFriendsInviteBinding((ConstraintLayout) rootView, inviteInfo,
          inviteNegative, inviteSubtitle, inviteTitle, tvCode, vgCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
