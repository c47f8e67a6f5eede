/*
 * Wraps one inflated list-item layout and holds typed references to eight of its child views, so
 * callers reach them through fields instead of repeated id lookups. The inflate overloads build
 * the view tree from R.layout.li_discovering_widget_list_item, optionally add it to a parent, and
 * then pass it to bind, where every lookup and check happens. bind either returns an instance with
 * every field filled or throws, so a returned binding never holds a null field.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LiDiscoveringWidgetListItemBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot; bind casts the given root to LinearLayout, so
   * a layout rooted at another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivPicture;

  @NonNull
  public final AppCompatImageView ivPictureIcon;

  @NonNull
  public final NKBoldTextView tvDate;

  @NonNull
  public final NKBoldTextView tvInner;

  @NonNull
  public final NKNormalTextView tvSubtitle;

  @NonNull
  public final NKBoldTextView tvTag;

  @NonNull
  public final NKBoldTextView tvTitle;

  @NonNull
  public final FrameLayout vgPicture;

  /**
   * Private so that instances come only from bind, which has already null-checked every argument.
   */
  private LiDiscoveringWidgetListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivPicture, @NonNull AppCompatImageView ivPictureIcon,
      @NonNull NKBoldTextView tvDate, @NonNull NKBoldTextView tvInner,
      @NonNull NKNormalTextView tvSubtitle, @NonNull NKBoldTextView tvTag,
      @NonNull NKBoldTextView tvTitle, @NonNull FrameLayout vgPicture) {
    this.rootView = rootView;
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
  public static LiDiscoveringWidgetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the returned root is attached nowhere and gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDiscoveringWidgetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; passing parent
    // still lets it build layout params for the root, and the lines below attach by hand. When
    // attachToParent is true, parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.li_discovering_widget_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDiscoveringWidgetListItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order, and the first one that returns null leaves the block with id
    // still set to that view's id; if both tv_date and tv_tag are absent, the message names only
    // tv_date.
    missingId: {
      id = R.id.iv_picture;
      RoundedImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_picture_icon;
      AppCompatImageView ivPictureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPictureIcon == null) {
        break missingId;
      }

      id = R.id.tv_date;
      NKBoldTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_inner;
      NKBoldTextView tvInner = ViewBindings.findChildViewById(rootView, id);
      if (tvInner == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      NKNormalTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      NKBoldTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_picture;
      FrameLayout vgPicture = ViewBindings.findChildViewById(rootView, id);
      if (vgPicture == null) {
        break missingId;
      }

      return new LiDiscoveringWidgetListItemBinding((LinearLayout) rootView, ivPicture,
          ivPictureIcon, tvDate, tvInner, tvSubtitle, tvTag, tvTitle, vgPicture);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
