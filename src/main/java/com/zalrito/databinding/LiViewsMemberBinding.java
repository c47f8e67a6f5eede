/*
 * Binds a member row whose root is a SwipeLayout from the com.daimajia.swipe library, exposing its
 * photo, text labels, an online marker and an inner LinearLayout. bind walks the children in field
 * order and casts the root into the swipe field partway through. It builds the instance only when
 * every lookup has returned a view. The swipe field and getRoot() hold the same object.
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
import com.zalrito.widget.NKLightTextView;
import com.zalrito.widget.NKNormalTextView;
import com.zalrito.widget.SFLightTextView;

public final class LiViewsMemberBinding implements ViewBinding {
  /**
   * The same object as swipe. getRoot returns it typed as SwipeLayout, so callers need no cast.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final NKLightTextView tvJob;

  @NonNull
  public final SFLightTextView tvLastOnline;

  @NonNull
  public final NKNormalTextView tvName;

  @NonNull
  public final NKNormalTextView tvRemove;

  /**
   * Typed as plain View, so the lookup accepts any view class that carries the v_online ID.
   */
  @NonNull
  public final View vOnline;

  /**
   * Despite its name, this is a child found by lookup, not the root; the root is the SwipeLayout
   * held in swipe.
   */
  @NonNull
  public final LinearLayout vgRoot;

  private LiViewsMemberBinding(@NonNull SwipeLayout rootView,
      @NonNull RoundedImageView ivPhoto, @NonNull SwipeLayout swipe,
      @NonNull NKLightTextView tvJob, @NonNull SFLightTextView tvLastOnline,
      @NonNull NKNormalTextView tvName, @NonNull NKNormalTextView tvRemove, @NonNull View vOnline,
      @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.swipe = swipe;
    this.tvJob = tvJob;
    this.tvLastOnline = tvLastOnline;
    this.tvName = tvName;
    this.tvRemove = tvRemove;
    this.vOnline = vOnline;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiViewsMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiViewsMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_views_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiViewsMemberBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The cast sits between lookups. Once iv_photo is found, a root that is not a SwipeLayout
      // throws ClassCastException here, before tv_job or any later child is checked.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.tv_job;
      NKLightTextView tvJob = ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_last_online;
      SFLightTextView tvLastOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOnline == null) {
        break missingId;
      }

      id = R.id.tv_name;
      NKNormalTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remove;
      NKNormalTextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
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

      // rootView is cast a second time for the root field, which yields the same object already
      // stored in swipe.
      return new LiViewsMemberBinding((SwipeLayout) rootView, ivPhoto, swipe, tvJob, tvLastOnline,
          tvName, tvRemove, vOnline, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
