/*
 * Binds the li_messages_member layout to typed fields, with a SwipeLayout as the root. inflate
 * builds the view tree and passes it to bind. bind looks up each required child in a fixed order
 * and builds the binding only when all of them are found. Otherwise it throws a
 * NullPointerException naming the resource of the first missing ID. The fields are set once in the
 * private constructor, so callers reach the views only through an instance that inflate or bind
 * returns.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daimajia.swipe.SwipeLayout;
import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiMessagesMemberBinding implements ViewBinding {
  /**
   * Holds the same object as swipe; getRoot returns it typed as SwipeLayout.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final RoundedImageView ivPhoto;

  /**
   * This is the root itself, cast in bind rather than looked up as a child.
   */
  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final FunctionalBoldTextView tvBadge;

  @NonNull
  public final FunctionalRegularTextView tvMessage;

  @NonNull
  public final FunctionalBoldTextView tvName;

  @NonNull
  public final FunctionalRegularTextView tvRemove;

  @NonNull
  public final FunctionalRegularTextView tvTime;

  @NonNull
  public final View vOnline;

  @NonNull
  public final LinearLayout vgRoot;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the fields is null.
   */
  private LiMessagesMemberBinding(@NonNull SwipeLayout rootView, @NonNull RoundedImageView ivPhoto,
      @NonNull SwipeLayout swipe, @NonNull FunctionalBoldTextView tvBadge,
      @NonNull FunctionalRegularTextView tvMessage, @NonNull FunctionalBoldTextView tvName,
      @NonNull FunctionalRegularTextView tvRemove, @NonNull FunctionalRegularTextView tvTime,
      @NonNull View vOnline, @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.swipe = swipe;
    this.tvBadge = tvBadge;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvRemove = tvRemove;
    this.tvTime = tvTime;
    this.vOnline = vOnline;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMessagesMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMessagesMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view. The view is added below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.li_messages_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMessagesMemberBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view to report it below.
    int id;
    missingId: {
      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The root is cast, not searched. After iv_photo is found, a root that is not a SwipeLayout
      // throws ClassCastException here, before tv_badge and the later IDs are checked.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.tv_badge;
      FunctionalBoldTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_message;
      FunctionalRegularTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FunctionalBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      FunctionalRegularTextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tv_time;
      FunctionalRegularTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_online;
      View vOnline = ViewBindings.findChildViewById(rootView, id);
      if (vOnline == null) {
        break missingId;
      }

      id = R.id.vg_root;
      LinearLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      return new LiMessagesMemberBinding((SwipeLayout) rootView, ivPhoto, swipe, tvBadge, tvMessage,
          tvName, tvRemove, tvTime, vOnline, vgRoot);
    }
    // id still holds the last ID assigned before the break. For example, if iv_photo, tv_badge and
    // tv_message are found but tv_name is absent, id is R.id.tv_name and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
