/*
 * Binds a new-event row: a ScaleAnimatedRelativeLayout root with delete and favorite image
 * buttons, an event photo, and date and title text views. Both inflate overloads end in bind,
 * which verifies the five looked-up children before construction, so no field of an instance is
 * null. vgEvent and the private root refer to the same view.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.ScaleAnimatedRelativeLayout;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKLightTextView;

public final class LiMemberNewEventBinding implements ViewBinding {
  @NonNull
  private final ScaleAnimatedRelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton ibDelete;

  @NonNull
  public final AppCompatImageButton ibFavorite;

  @NonNull
  public final AppCompatImageView ivEventPhoto;

  @NonNull
  public final NKLightTextView tvEventDate;

  @NonNull
  public final NKBoldTextView tvEventTitle;

  @NonNull
  public final ScaleAnimatedRelativeLayout vgEvent;

  private LiMemberNewEventBinding(@NonNull ScaleAnimatedRelativeLayout rootView,
      @NonNull AppCompatImageButton ibDelete, @NonNull AppCompatImageButton ibFavorite,
      @NonNull AppCompatImageView ivEventPhoto, @NonNull NKLightTextView tvEventDate,
      @NonNull NKBoldTextView tvEventTitle, @NonNull ScaleAnimatedRelativeLayout vgEvent) {
    this.rootView = rootView;
    this.ibDelete = ibDelete;
    this.ibFavorite = ibFavorite;
    this.ivEventPhoto = ivEventPhoto;
    this.tvEventDate = tvEventDate;
    this.tvEventTitle = tvEventTitle;
    this.vgEvent = vgEvent;
  }

  @Override
  @NonNull
  public ScaleAnimatedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMemberNewEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: nothing is attached, and the root's layout parameters are not
    // matched to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMemberNewEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row root that bind needs. A null parent
    // combined with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.li_member_new_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMemberNewEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run ib_delete, ib_favorite, iv_event_photo, tv_event_date, then tv_event_title.
    // If ib_favorite is absent, id is R.id.ib_favorite at the break and the rest are skipped.
    missingId: {
      id = R.id.ib_delete;
      AppCompatImageButton ibDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibDelete == null) {
        break missingId;
      }

      id = R.id.ib_favorite;
      AppCompatImageButton ibFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ibFavorite == null) {
        break missingId;
      }

      id = R.id.iv_event_photo;
      AppCompatImageView ivEventPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivEventPhoto == null) {
        break missingId;
      }

      id = R.id.tv_event_date;
      NKLightTextView tvEventDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDate == null) {
        break missingId;
      }

      id = R.id.tv_event_title;
      NKBoldTextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the event container is taken from
      // rootView by cast rather than by id.
      ScaleAnimatedRelativeLayout vgEvent = (ScaleAnimatedRelativeLayout) rootView;

      return new LiMemberNewEventBinding((ScaleAnimatedRelativeLayout) rootView, ibDelete, ibFavorite,
          ivEventPhoto, tvEventDate, tvEventTitle, vgEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The numeric id is turned into its resource name so the message names the missing view, for
    // example one ending in id/ib_favorite.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
