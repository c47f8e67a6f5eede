/*
 * Binds the fr_member_event layout, whose root must be a CardView, to typed fields for its photo,
 * date, title, favorite button and inner containers. inflate creates the views unattached and
 * optionally adds them to a parent, then bind looks up each required child in order. The first
 * absent child ends the lookups with an exception naming its resource. The root object is both
 * rootView and vgCard.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.SFNormalTextView;

/**
 * Instances are created only through bind, directly or via inflate, and their view references
 * never change afterwards.
 */
public final class FrMemberEventBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageButton ibFavorite;

  @NonNull
  public final AppCompatImageView ivEventPhoto;

  @NonNull
  public final SFNormalTextView tvEventDate;

  @NonNull
  public final NKBoldTextView tvEventTitle;

  @NonNull
  public final FrameLayout vFavorite;

  /**
   * The same CardView as rootView, not a separate child.
   */
  @NonNull
  public final CardView vgCard;

  /**
   * A FrameLayout found by the vg_root id below the card, distinct from the card root itself.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private FrMemberEventBinding(@NonNull CardView rootView, @NonNull AppCompatImageButton ibFavorite,
      @NonNull AppCompatImageView ivEventPhoto, @NonNull SFNormalTextView tvEventDate,
      @NonNull NKBoldTextView tvEventTitle, @NonNull FrameLayout vFavorite,
      @NonNull CardView vgCard, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.ibFavorite = ibFavorite;
    this.ivEventPhoto = ivEventPhoto;
    this.tvEventDate = tvEventDate;
    this.tvEventTitle = tvEventTitle;
    this.vFavorite = vFavorite;
    this.vgCard = vgCard;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FrMemberEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMemberEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false builds layout params from the parent without adding the
    // view, so addView below is the only attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_member_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMemberEventBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the end of this block only by break means a lookup failed and id names that view.
    missingId: {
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
      SFNormalTextView tvEventDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDate == null) {
        break missingId;
      }

      id = R.id.tv_event_title;
      NKBoldTextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.v_favorite;
      FrameLayout vFavorite = ViewBindings.findChildViewById(rootView, id);
      if (vFavorite == null) {
        break missingId;
      }

      // The root needs no lookup; a non-CardView root throws a ClassCastException here instead of
      // the missing-view message.
      CardView vgCard = (CardView) rootView;

      id = R.id.vg_root;
      FrameLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      return new FrMemberEventBinding((CardView) rootView, ibFavorite, ivEventPhoto, tvEventDate,
          tvEventTitle, vFavorite, vgCard, vgRoot);
    }
    // Converts the numeric id into its full resource name so the exception says which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
