/*
 * Wraps the fr_member_new_event layout, whose root is a CardView, in an object holding typed
 * references to its views. Callers either inflate the layout through inflate, which hands the new
 * root to bind, or pass an existing root straight to bind. bind resolves each required child once
 * and throws if any is absent. The fields are final and set only by the private constructor, so
 * each binding stays tied to the one view tree it was built from.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKLightTextView;

public final class FrMemberNewEventBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageButton ibFavorite;

  @NonNull
  public final RoundedImageView ivEventPhoto;

  @NonNull
  public final NKLightTextView tvEventDate;

  @NonNull
  public final NKBoldTextView tvEventTitle;

  @NonNull
  public final FrameLayout vFavorite;

  /**
   * Same object as rootView: bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final CardView vgCard;

  @NonNull
  public final LinearLayout vgClick;

  @NonNull
  public final FrameLayout vgRoot;

  private FrMemberNewEventBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageButton ibFavorite, @NonNull RoundedImageView ivEventPhoto,
      @NonNull NKLightTextView tvEventDate, @NonNull NKBoldTextView tvEventTitle,
      @NonNull FrameLayout vFavorite, @NonNull CardView vgCard, @NonNull LinearLayout vgClick,
      @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.ibFavorite = ibFavorite;
    this.ivEventPhoto = ivEventPhoto;
    this.tvEventDate = tvEventDate;
    this.tvEventTitle = tvEventTitle;
    this.vFavorite = vFavorite;
    this.vgCard = vgCard;
    this.vgClick = vgClick;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FrMemberNewEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so the root's own
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMemberNewEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's LayoutParams without
    // attaching it. Attaching happens on the next step only when asked, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_member_new_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMemberNewEventBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // Lookups run in field order and stop at the first miss, so only that one id is reported; if
    // ib_favorite is found but iv_event_photo is not, the exception names iv_event_photo and
    // nothing later is checked.
    missingId: {
      id = R.id.ib_favorite;
      AppCompatImageButton ibFavorite = ViewBindings.findChildViewById(rootView, id);
      if (ibFavorite == null) {
        break missingId;
      }

      id = R.id.iv_event_photo;
      RoundedImageView ivEventPhoto = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.v_favorite;
      FrameLayout vFavorite = ViewBindings.findChildViewById(rootView, id);
      if (vFavorite == null) {
        break missingId;
      }

      // The root itself is the card, so it is cast instead of looked up; a root that is not a
      // CardView throws ClassCastException here.
      CardView vgCard = (CardView) rootView;

      id = R.id.vg_click;
      LinearLayout vgClick = ViewBindings.findChildViewById(rootView, id);
      if (vgClick == null) {
        break missingId;
      }

      id = R.id.vg_root;
      FrameLayout vgRoot = ViewBindings.findChildViewById(rootView, id);
      if (vgRoot == null) {
        break missingId;
      }

      return new FrMemberNewEventBinding((CardView) rootView, ibFavorite, ivEventPhoto,
          tvEventDate, tvEventTitle, vFavorite, vgCard, vgClick, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
