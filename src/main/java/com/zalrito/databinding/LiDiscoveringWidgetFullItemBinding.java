/*
 * Binds the full widget item layout: a LinearLayout root holding an image button, a picture and
 * picture icon, date, inner, subtitle, tag and title text views, and a
 * DiscoveringWidgetImageFullLayout container. inflate builds the view tree from the layout
 * resource and hands it to bind, which resolves all nine children in declaration order. A binding
 * is returned only when all of them exist; otherwise the first absent one is named in an
 * exception.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.DiscoveringWidgetImageFullLayout;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;
import com.zalrito.widget.v5.RedactionBoldTextView;

public final class LiDiscoveringWidgetFullItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton ibItem;

  @NonNull
  public final AppCompatImageView ivPicture;

  @NonNull
  public final AppCompatImageView ivPictureIcon;

  @NonNull
  public final FunctionalBoldTextView tvDate;

  @NonNull
  public final FunctionalBoldTextView tvInner;

  @NonNull
  public final FunctionalRegularTextView tvSubtitle;

  /**
   * Unlike the circle item, tvTag here is a regular-weight text view, so the view with id tv_tag
   * in this layout has to be that type for the assignment in bind to succeed.
   */
  @NonNull
  public final FunctionalRegularTextView tvTag;

  @NonNull
  public final RedactionBoldTextView tvTitle;

  @NonNull
  public final DiscoveringWidgetImageFullLayout vgPicture;

  /**
   * Only bind calls this constructor, after every argument has been checked against null.
   */
  private LiDiscoveringWidgetFullItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton ibItem, @NonNull AppCompatImageView ivPicture,
      @NonNull AppCompatImageView ivPictureIcon, @NonNull FunctionalBoldTextView tvDate,
      @NonNull FunctionalBoldTextView tvInner, @NonNull FunctionalRegularTextView tvSubtitle,
      @NonNull FunctionalRegularTextView tvTag, @NonNull RedactionBoldTextView tvTitle,
      @NonNull DiscoveringWidgetImageFullLayout vgPicture) {
    this.rootView = rootView;
    this.ibItem = ibItem;
    this.ivPicture = ivPicture;
    this.ivPictureIcon = ivPictureIcon;
    this.tvDate = tvDate;
    this.tvInner = tvInner;
    this.tvSubtitle = tvSubtitle;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.vgPicture = vgPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiDiscoveringWidgetFullItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root lacks container layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDiscoveringWidgetFullItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_discovering_widget_full_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; a null one with the flag set throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDiscoveringWidgetFullItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // ib_item is checked first, so a layout missing every child reports ib_item. If only
      // vg_picture is absent, the eight earlier lookups pass and id is R.id.vg_picture when the
      // block is left.
      id = R.id.ib_item;
      AppCompatImageButton ibItem = ViewBindings.findChildViewById(rootView, id);
      if (ibItem == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      AppCompatImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_picture_icon;
      AppCompatImageView ivPictureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPictureIcon == null) {
        break missingId;
      }

      id = R.id.tv_date;
      FunctionalBoldTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_inner;
      FunctionalBoldTextView tvInner = ViewBindings.findChildViewById(rootView, id);
      if (tvInner == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      FunctionalRegularTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      FunctionalRegularTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      RedactionBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_picture;
      // The returned view is assigned to a DiscoveringWidgetImageFullLayout, so a view of another
      // type under vg_picture fails with ClassCastException.
      DiscoveringWidgetImageFullLayout vgPicture = ViewBindings.findChildViewById(rootView, id);
      if (vgPicture == null) {
        break missingId;
      }

      return new LiDiscoveringWidgetFullItemBinding((LinearLayout) rootView, ibItem, ivPicture,
          ivPictureIcon, tvDate, tvInner, tvSubtitle, tvTag, tvTitle, vgPicture);
    }
    // getResourceName maps the leftover id to the name placed in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
