/*
 * Holds typed references to the views of the li_member_event layout: two image buttons, a photo,
 * three text views and the root. inflate creates the tree from the layout resource and passes its
 * root to bind. bind looks up six children by id in a fixed order, then casts the root, which also
 * serves as vgEvent. A missing child stops the lookups at once and becomes a NullPointerException
 * carrying that id's resource name, so a returned binding never holds a null field.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.view.ScaleAnimatedFrameLayout;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

/**
 * Callers reach views through the public final fields; getRoot returns the same object as vgEvent.
 */
public final class LiMemberEventBinding implements ViewBinding {
  @NonNull
  private final ScaleAnimatedFrameLayout rootView;

  @NonNull
  public final AppCompatImageButton ibDelete;

  @NonNull
  public final AppCompatImageButton ibFavorite;

  @NonNull
  public final RoundedImageView ivEventPhoto;

  @NonNull
  public final FunctionalRegularTextView tvEventDate;

  @NonNull
  public final FunctionalRegularTextView tvEventSubtitle;

  @NonNull
  public final BiggerTitleTextView tvEventTitle;

  @NonNull
  public final ScaleAnimatedFrameLayout vgEvent;

  private LiMemberEventBinding(@NonNull ScaleAnimatedFrameLayout rootView,
      @NonNull AppCompatImageButton ibDelete, @NonNull AppCompatImageButton ibFavorite,
      @NonNull RoundedImageView ivEventPhoto, @NonNull FunctionalRegularTextView tvEventDate,
      @NonNull FunctionalRegularTextView tvEventSubtitle,
      @NonNull BiggerTitleTextView tvEventTitle, @NonNull ScaleAnimatedFrameLayout vgEvent) {
    this.rootView = rootView;
    this.ibDelete = ibDelete;
    this.ibFavorite = ibFavorite;
    this.ivEventPhoto = ivEventPhoto;
    this.tvEventDate = tvEventDate;
    this.tvEventSubtitle = tvEventSubtitle;
    this.tvEventTitle = tvEventTitle;
    this.vgEvent = vgEvent;
  }

  @Override
  @NonNull
  public ScaleAnimatedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMemberEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must place getRoot() in a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMemberEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the returned root equal to the layout's
    // top view. Passing the parent still lets LayoutInflater build layout params from the root's
    // layout_ attributes.
    View root = inflater.inflate(R.layout.li_member_event, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMemberEventBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checks run in field order, so if both ib_delete and tv_event_title are absent, the error
      // names ib_delete, the first one reached.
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

      // ViewBindings.findChildViewById searches below rootView rather than matching the root
      // itself, which is why the root gets a cast instead of a lookup.
      id = R.id.iv_event_photo;
      RoundedImageView ivEventPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivEventPhoto == null) {
        break missingId;
      }

      id = R.id.tv_event_date;
      FunctionalRegularTextView tvEventDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDate == null) {
        break missingId;
      }

      id = R.id.tv_event_subtitle;
      FunctionalRegularTextView tvEventSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_event_title;
      BiggerTitleTextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      // vgEvent and rootView end up as the same object; a root of another class throws
      // ClassCastException here instead of the NullPointerException below.
      ScaleAnimatedFrameLayout vgEvent = (ScaleAnimatedFrameLayout) rootView;

      return new LiMemberEventBinding((ScaleAnimatedFrameLayout) rootView, ibDelete, ibFavorite,
          ivEventPhoto, tvEventDate, tvEventSubtitle, tvEventTitle, vgEvent);
    }
    // Reached only by a break, with id still set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
