/*
 * Binds the li_favorites_member layout, whose root is a SwipeLayout, to typed fields for a photo,
 * an online marker view, an inner LinearLayout, and name, job, last-online and remove labels.
 * inflate creates the tree and calls bind, which resolves the children one by one. The binding is
 * built only when all seven lookups succeed; otherwise bind throws, naming the first missing id.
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

public final class LiFavoritesMemberBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final FunctionalRegularTextView tvJob;

  @NonNull
  public final FunctionalRegularTextView tvLastOnline;

  @NonNull
  public final FunctionalBoldTextView tvName;

  @NonNull
  public final FunctionalRegularTextView tvRemove;

  @NonNull
  public final View vOnline;

  @NonNull
  public final LinearLayout vgRoot;

  private LiFavoritesMemberBinding(@NonNull SwipeLayout rootView,
      @NonNull RoundedImageView ivPhoto, @NonNull SwipeLayout swipe,
      @NonNull FunctionalRegularTextView tvJob, @NonNull FunctionalRegularTextView tvLastOnline,
      @NonNull FunctionalBoldTextView tvName, @NonNull FunctionalRegularTextView tvRemove,
      @NonNull View vOnline, @NonNull LinearLayout vgRoot) {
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
  public static LiFavoritesMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiFavoritesMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while parent still shapes the root's layout
    // parameters. The addView call below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.li_favorites_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiFavoritesMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // swipe is the root itself rather than a looked-up child, so swipe and getRoot return the
      // same SwipeLayout. Binding a tree with any other root type throws ClassCastException here.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.tv_job;
      FunctionalRegularTextView tvJob = ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_last_online;
      FunctionalRegularTextView tvLastOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOnline == null) {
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

      id = R.id.v_online;
      // vOnline is typed as a plain View, so any view class with this id satisfies the lookup. The
      // other lookups infer their type from the assignment and throw ClassCastException when the
      // found view has a different class.
      View vOnline = ViewBindings.findChildViewById(rootView, id);
      if (vOnline == null) {
        break missingId;
      }

      // vg_root names a child here, not the root, so unlike swipe it must be found below the
      // SwipeLayout. If it is absent, the exception message ends in id/vg_root.
      id = R.id.vg_root;
      LinearLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      return new LiFavoritesMemberBinding((SwipeLayout) rootView, ivPhoto, swipe, tvJob,
          tvLastOnline, tvName, tvRemove, vOnline, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
