/*
 * Binds the circle widget item layout: a LinearLayout root with a RoundedImageView picture, a
 * FrameLayout container, a picture icon, and date, inner, subtitle, tag and title text views.
 * inflate builds the view tree and passes it to bind. bind looks up all eight children in a fixed
 * order and creates the binding only when every one exists, so a caller holding a binding can use
 * each field without null checks.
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
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiDiscoveringWidgetCircleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivPicture;

  @NonNull
  public final AppCompatImageView ivPictureIcon;

  @NonNull
  public final FunctionalBoldTextView tvDate;

  @NonNull
  public final FunctionalBoldTextView tvInner;

  @NonNull
  public final FunctionalRegularTextView tvSubtitle;

  @NonNull
  public final FunctionalBoldTextView tvTag;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  @NonNull
  public final FrameLayout vgPicture;

  /**
   * Private so that instances come only from bind, which has already confirmed every argument is
   * non-null.
   */
  private LiDiscoveringWidgetCircleItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivPicture, @NonNull AppCompatImageView ivPictureIcon,
      @NonNull FunctionalBoldTextView tvDate, @NonNull FunctionalBoldTextView tvInner,
      @NonNull FunctionalRegularTextView tvSubtitle, @NonNull FunctionalBoldTextView tvTag,
      @NonNull FunctionalBoldTextView tvTitle, @NonNull FrameLayout vgPicture) {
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
  public static LiDiscoveringWidgetCircleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDiscoveringWidgetCircleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params to the root without attaching it; attaching happens below
    // only when the caller asks for it.
    View root = inflater.inflate(R.layout.li_discovering_widget_circle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDiscoveringWidgetCircleItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The lookups run in field order and stop at the first gap. For instance, a layout lacking
      // both tv_tag and vg_picture fails on tv_tag, since that check runs first and id is
      // R.id.tv_tag when the block is left.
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
      FunctionalBoldTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_picture;
      FrameLayout vgPicture = ViewBindings.findChildViewById(rootView, id);
      if (vgPicture == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new LiDiscoveringWidgetCircleItemBinding((LinearLayout) rootView, ivPicture,
          ivPictureIcon, tvDate, tvInner, tvSubtitle, tvTag, tvTitle, vgPicture);
    }
    // Converts the id left over from the break into its resource name, so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
