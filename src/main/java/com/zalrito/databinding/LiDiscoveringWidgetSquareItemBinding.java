/*
 * Binds the square item layout, rooted at a ConstraintLayout, to typed references for nine
 * children: an image button, two image views, a picture container and five text views. inflate
 * builds the tree from R.layout.li_discovering_widget_square_item and defers to bind, which looks
 * up each id in a fixed order and throws for the first absent one. A returned instance therefore
 * has every field non-null, and it keeps no state beyond these final references.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;
import com.zalrito.widget.v5.RedactionBoldTextView;

public final class LiDiscoveringWidgetSquareItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibItem;

  /**
   * Declared as a plain ImageView, so bind accepts any ImageView subclass found under iv_picture.
   */
  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final AppCompatImageView ivPictureIcon;

  @NonNull
  public final FunctionalBoldTextView tvDate;

  /**
   * Typed as NKBoldTextView, unlike the other text views here; the view under tv_inner must be
   * that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NKBoldTextView tvInner;

  @NonNull
  public final FunctionalRegularTextView tvSubtitle;

  @NonNull
  public final FunctionalRegularTextView tvTag;

  @NonNull
  public final RedactionBoldTextView tvTitle;

  @NonNull
  public final FrameLayout vgPicture;

  /**
   * Private; instances come only from bind, with all ten references already checked.
   */
  private LiDiscoveringWidgetSquareItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibItem, @NonNull ImageView ivPicture,
      @NonNull AppCompatImageView ivPictureIcon, @NonNull FunctionalBoldTextView tvDate,
      @NonNull NKBoldTextView tvInner, @NonNull FunctionalRegularTextView tvSubtitle,
      @NonNull FunctionalRegularTextView tvTag, @NonNull RedactionBoldTextView tvTitle,
      @NonNull FrameLayout vgPicture) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiDiscoveringWidgetSquareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout params on the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDiscoveringWidgetSquareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does so when asked and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.li_discovering_widget_square_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDiscoveringWidgetSquareItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The lookup order ib_item, iv_picture, iv_picture_icon, tv_date, tv_inner, tv_subtitle,
    // tv_tag, tv_title, vg_picture decides which id the exception names, so a layout lacking both
    // tv_inner and vg_picture reports tv_inner.
    missingId: {
      id = R.id.ib_item;
      AppCompatImageButton ibItem = ViewBindings.findChildViewById(rootView, id);
      if (ibItem == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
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
      NKBoldTextView tvInner = ViewBindings.findChildViewById(rootView, id);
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
      FrameLayout vgPicture = ViewBindings.findChildViewById(rootView, id);
      if (vgPicture == null) {
        break missingId;
      }

      // The ConstraintLayout cast is the last check; a root of another type throws
      // ClassCastException only after all nine lookups have passed.
      return new LiDiscoveringWidgetSquareItemBinding((ConstraintLayout) rootView, ibItem, ivPicture,
          ivPictureIcon, tvDate, tvInner, tvSubtitle, tvTag, tvTitle, vgPicture);
    }
    // id holds the value set just before the failed lookup, since each break skips every later
    // assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
