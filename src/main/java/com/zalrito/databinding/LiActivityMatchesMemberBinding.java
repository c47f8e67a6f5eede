/*
 * Gives typed access to the views of the li_activity_matches_member layout, whose root is a
 * SwipeLayout. Both inflate overloads inflate the layout and then call bind. Code that already has
 * an inflated root can call bind directly. bind looks up each required child by id, in field
 * order, and builds an immutable holder. Every call creates a new holder, and inflate also creates
 * a new view tree. A missing child or a root of the wrong type makes bind throw rather than return
 * a partial holder.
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

import com.daimajia.swipe.SwipeLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKLightTextView;
import com.zalrito.widget.NKNormalTextView;
import com.zalrito.widget.SFLightTextView;

public final class LiActivityMatchesMemberBinding implements ViewBinding {
  /**
   * Holds the same object as swipe, because bind casts the one root view into both.
   */
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final CircularProgressBar bar;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final SwipeLayout swipe;

  @NonNull
  public final NKBoldTextView tvBadge;

  @NonNull
  public final NKLightTextView tvJob;

  @NonNull
  public final SFLightTextView tvLastOnline;

  @NonNull
  public final NKNormalTextView tvName;

  @NonNull
  public final NKNormalTextView tvRemove;

  @NonNull
  public final View vOnline;

  @NonNull
  public final ConstraintLayout vgRoot;

  private LiActivityMatchesMemberBinding(@NonNull SwipeLayout rootView,
      @NonNull CircularProgressBar bar, @NonNull RoundedImageView ivPhoto,
      @NonNull SwipeLayout swipe, @NonNull NKBoldTextView tvBadge, @NonNull NKLightTextView tvJob,
      @NonNull SFLightTextView tvLastOnline, @NonNull NKNormalTextView tvName,
      @NonNull NKNormalTextView tvRemove, @NonNull View vOnline,
      @NonNull ConstraintLayout vgRoot) {
    this.rootView = rootView;
    this.bar = bar;
    this.ivPhoto = ivPhoto;
    this.swipe = swipe;
    this.tvBadge = tvBadge;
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
  public static LiActivityMatchesMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiActivityMatchesMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root,
    // while this method does the attaching itself. If attachToParent is true and parent is null,
    // the addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.li_activity_matches_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiActivityMatchesMemberBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out with its ID for the error message.
    int id;
    // Each step sets id before its lookup, so after a break id names the view that was not found.
    // Only the first missing view is reported: if tv_job and tv_name are both absent, the message
    // names tv_job.
    missingId: {
      id = R.id.bar;
      // findChildViewById searches only the views beneath rootView and returns null when the id is
      // not there.
      CircularProgressBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The root itself is the swipe view. This cast runs after the bar and iv_photo checks, so a
      // root of another type that also lacks bar fails with the missing-id message, not
      // ClassCastException.
      SwipeLayout swipe = (SwipeLayout) rootView;

      id = R.id.tv_badge;
      NKBoldTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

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
      ConstraintLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      return new LiActivityMatchesMemberBinding((SwipeLayout) rootView, bar, ivPhoto, swipe,
          tvBadge, tvJob, tvLastOnline, tvName, tvRemove, vOnline, vgRoot);
    }
    // getResourceName turns the numeric id into its package:id/name form, such as a name ending in
    // id/tv_job, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
