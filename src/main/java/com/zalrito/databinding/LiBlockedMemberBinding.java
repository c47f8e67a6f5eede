/*
 * Binds one blocked-member row: an action button, a photo, message, name and time texts, an online
 * indicator view, and the LinearLayout root. inflate builds the row from
 * R.layout.li_blocked_member and passes it to bind, which may also be called on an existing row,
 * for example a recycled one. bind resolves six descendants in a fixed order and throws at the
 * first absent one. The vgRoot field and getRoot share one object.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiBlockedMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btAction;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final FunctionalRegularTextView tvMessage;

  @NonNull
  public final FunctionalBoldTextView tvName;

  @NonNull
  public final FunctionalRegularTextView tvTime;

  /**
   * Typed as plain View, so any view class carrying the v_online id satisfies the lookup.
   */
  @NonNull
  public final View vOnline;

  @NonNull
  public final LinearLayout vgRoot;

  private LiBlockedMemberBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btAction, @NonNull RoundedImageView ivPhoto,
      @NonNull FunctionalRegularTextView tvMessage, @NonNull FunctionalBoldTextView tvName,
      @NonNull FunctionalRegularTextView tvTime, @NonNull View vOnline,
      @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.ivPhoto = ivPhoto;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.vOnline = vOnline;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiBlockedMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiBlockedMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves the row detached and returns its root rather than the parent, which
    // keeps bind's input consistent for both inflate overloads.
    View root = inflater.inflate(R.layout.li_blocked_member, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise this throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiBlockedMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The six lookups run in the order bt_action, iv_photo, tv_message, tv_name, tv_time,
      // v_online, and only the first failure is reported. For example, with both tv_name and
      // v_online absent, the message names tv_name.
      id = R.id.bt_action;
      AppCompatImageButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_message;
      // tvMessage and tvTime share the type FunctionalRegularTextView, so only their distinct ids
      // tell them apart.
      FunctionalRegularTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FunctionalBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FunctionalRegularTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_online;
      // Because the declared type is View, a null result here can only mean the id is absent under
      // the root.
      View vOnline = ViewBindings.findChildViewById(rootView, id);
      if (vOnline == null) {
        break missingId;
      }

      // The row container is the root itself, so it has no lookup and no entry in the failure
      // path. A root of any other type fails this cast instead.
      LinearLayout vgRoot = (LinearLayout) rootView;

      return new LiBlockedMemberBinding((LinearLayout) rootView, btAction, ivPhoto, tvMessage,
          tvName, tvTime, vOnline, vgRoot);
    }
    // Uses the id from the last lookup attempted. Earlier views that were found are discarded, and
    // no partial binding escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
