/*
 * Binds a calendar-event row whose root is a ScaleAnimatedRelativeLayout holding an event photo,
 * day and month text, an event title and a LinearLayout calendar block. bind resolves five
 * children by id and reuses the root itself as vgEvent, so getRoot() and vgEvent return the same
 * object. Callers may enter through inflate or bind directly, and each inflate overload ends in
 * bind.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.ScaleAnimatedRelativeLayout;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKMediumTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LiMemberCalendarEventBinding implements ViewBinding {
  @NonNull
  private final ScaleAnimatedRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivEventPhoto;

  @NonNull
  public final NKBoldTextView tvDay;

  @NonNull
  public final NKMediumTextView tvEventTitle;

  @NonNull
  public final NKNormalTextView tvMonth;

  @NonNull
  public final LinearLayout vgCalendar;

  @NonNull
  public final ScaleAnimatedRelativeLayout vgEvent;

  private LiMemberCalendarEventBinding(@NonNull ScaleAnimatedRelativeLayout rootView,
      @NonNull AppCompatImageView ivEventPhoto, @NonNull NKBoldTextView tvDay,
      @NonNull NKMediumTextView tvEventTitle, @NonNull NKNormalTextView tvMonth,
      @NonNull LinearLayout vgCalendar, @NonNull ScaleAnimatedRelativeLayout vgEvent) {
    this.rootView = rootView;
    this.ivEventPhoto = ivEventPhoto;
    this.tvDay = tvDay;
    this.tvEventTitle = tvEventTitle;
    this.tvMonth = tvMonth;
    this.vgCalendar = vgCalendar;
    this.vgEvent = vgEvent;
  }

  @Override
  @NonNull
  public ScaleAnimatedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMemberCalendarEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMemberCalendarEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the return value the row root rather than parent. Attaching then happens
    // by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.li_member_calendar_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMemberCalendarEventBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is set before its lookup, so the exception reports the first missing child in this
    // order. If only tv_month is absent, the message names tv_month, and vg_calendar is never
    // searched.
    missingId: {
      id = R.id.iv_event_photo;
      AppCompatImageView ivEventPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivEventPhoto == null) {
        break missingId;
      }

      id = R.id.tv_day;
      NKBoldTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_event_title;
      NKMediumTextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tv_month;
      NKNormalTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.vg_calendar;
      LinearLayout vgCalendar = ViewBindings.findChildViewById(rootView, id);
      if (vgCalendar == null) {
        break missingId;
      }

      // vgEvent comes from the root, not from a lookup: findChildViewById only searches below the
      // root, so the root is cast instead and stored in two fields.
      ScaleAnimatedRelativeLayout vgEvent = (ScaleAnimatedRelativeLayout) rootView;

      // Both casts require the inflated root to be a ScaleAnimatedRelativeLayout; otherwise
      // ClassCastException is thrown before any binding exists.
      return new LiMemberCalendarEventBinding((ScaleAnimatedRelativeLayout) rootView, ivEventPhoto,
          tvDay, tvEventTitle, tvMonth, vgCalendar, vgEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
