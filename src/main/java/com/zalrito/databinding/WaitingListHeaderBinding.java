/*
 * Binds the views of the waiting_list_header layout, whose root is a ConstraintLayout that also
 * fills the vgPhoto field. inflate parses the layout unattached, optionally adds it to the parent,
 * and hands the root to bind. bind looks up the bar, action button, more button, photo and name
 * views in that order and throws with the resource name of the first absent ID. Callers then reach
 * the views through the public final fields, or the root through getRoot.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.BiggerTitleTextView;

public final class WaitingListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressBar bar;

  @NonNull
  public final ICBoldButton btHeaderAction;

  @NonNull
  public final AppCompatImageButton ibMore;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final BiggerTitleTextView tvName;

  /**
   * Refers to the root view, not a separate child; bind assigns it by casting the root.
   */
  @NonNull
  public final ConstraintLayout vgPhoto;

  private WaitingListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressBar bar, @NonNull ICBoldButton btHeaderAction,
      @NonNull AppCompatImageButton ibMore, @NonNull RoundedImageView ivPhoto,
      @NonNull BiggerTitleTextView tvName, @NonNull ConstraintLayout vgPhoto) {
    this.rootView = rootView;
    this.bar = bar;
    this.btHeaderAction = btHeaderAction;
    this.ibMore = ibMore;
    this.ivPhoto = ivPhoto;
    this.tvName = tvName;
    this.vgPhoto = vgPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitingListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitingListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; attachToParent
    // true needs a non-null parent, which then receives the root through addView.
    View root = inflater.inflate(R.layout.waiting_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitingListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bar;
      // Null here means no descendant has this ID, which ends the block through the break with id
      // still naming the missing view.
      CircularProgressBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bt_header_action;
      ICBoldButton btHeaderAction = ViewBindings.findChildViewById(rootView, id);
      if (btHeaderAction == null) {
        break missingId;
      }

      id = R.id.ib_more;
      AppCompatImageButton ibMore = ViewBindings.findChildViewById(rootView, id);
      if (ibMore == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BiggerTitleTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // child views were found.
      ConstraintLayout vgPhoto = (ConstraintLayout) rootView;

      return new WaitingListHeaderBinding((ConstraintLayout) rootView, bar, btHeaderAction, ibMore,
          ivPhoto, tvName, vgPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
