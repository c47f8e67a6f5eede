/*
 * Binds the views of the li_wall_widget_cards layout to typed fields. The inflate overloads build
 * the view tree and pass its root to bind. bind looks up each required child by id and hands all
 * of them to the private constructor. bind either returns a complete binding or throws, so every
 * public field is non-null once an instance exists. The root LinearLayout is exposed twice,
 * through getRoot and through vgCardsRoot, as the same object.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKMediumTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LiWallWidgetCardsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final NKBoldTextView tvDay;

  @NonNull
  public final NKNormalTextView tvMonth;

  @NonNull
  public final NKMediumTextView tvTitleBig;

  @NonNull
  public final NKNormalTextView tvTitleSmall;

  @NonNull
  public final LinearLayout vgCalendar;

  @NonNull
  public final LinearLayout vgCardsRoot;

  @NonNull
  public final TextureView vvPhoto;

  private LiWallWidgetCardsBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivPhoto, @NonNull NKBoldTextView tvDay,
      @NonNull NKNormalTextView tvMonth, @NonNull NKMediumTextView tvTitleBig,
      @NonNull NKNormalTextView tvTitleSmall, @NonNull LinearLayout vgCalendar,
      @NonNull LinearLayout vgCardsRoot, @NonNull TextureView vvPhoto) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvTitleBig = tvTitleBig;
    this.tvTitleSmall = tvTitleSmall;
    this.vgCalendar = vgCalendar;
    this.vgCardsRoot = vgCardsRoot;
    this.vvPhoto = vvPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiWallWidgetCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, and the caller must add
    // the root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiWallWidgetCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to addView so that the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.li_wall_widget_cards, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiWallWidgetCardsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      // id is reassigned before each lookup, in this fixed order. For example, if iv_photo is
      // found but tv_day is not, id still holds R.id.tv_day when the block is left.
      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_day;
      NKBoldTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      NKNormalTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_title_big;
      NKMediumTextView tvTitleBig = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBig == null) {
        break missingId;
      }

      id = R.id.tv_title_small;
      NKNormalTextView tvTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSmall == null) {
        break missingId;
      }

      id = R.id.vg_calendar;
      LinearLayout vgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (vgCalendar == null) {
        break missingId;
      }

      // The root is used as it stands and is never looked up, so it can never be reported as
      // missing. The cast throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout vgCardsRoot = (LinearLayout) rootView;

      id = R.id.vv_photo;
      TextureView vvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vvPhoto == null) {
        break missingId;
      }

      return new LiWallWidgetCardsBinding((LinearLayout) rootView, ivPhoto, tvDay, tvMonth,
          tvTitleBig, tvTitleSmall, vgCalendar, vgCardsRoot, vvPhoto);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
