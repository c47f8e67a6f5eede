/*
 * Binds the layout_chat_toolbar layout's back and more buttons, name icon, rounded photo and title
 * to typed fields. The root ConstraintLayout is also stored as the toolbar field. inflate creates
 * the tree and hands its root to bind. bind resolves ib_back, ib_more, iv_name_icon, iv_photo and
 * tv_title in that order, with the root cast done between the photo and title lookups. The first
 * missing id stops the lookup and produces a NullPointerException carrying its resource name.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.v5.FunctionalBoldTextView;

/**
 * This class contains a convenient reference to all Views in the View hierarchy by ID.
 */
public final class LayoutChatToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final AppCompatImageButton ibMore;

  @NonNull
  public final AppCompatImageView ivNameIcon;

  @NonNull
  public final RoundedImageView ivPhoto;

  /**
   * Holds the root itself rather than a separate child, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  private LayoutChatToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibBack, @NonNull AppCompatImageButton ibMore,
      @NonNull AppCompatImageView ivNameIcon, @NonNull RoundedImageView ivPhoto,
      @NonNull ConstraintLayout toolbar, @NonNull FunctionalBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ibBack = ibBack;
    this.ibMore = ibMore;
    this.ivNameIcon = ivNameIcon;
    this.ivPhoto = ivPhoto;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the inflater only builds parent-fitting layout params. The
    // explicit addView below performs the attach when asked.
    View root = inflater.inflate(R.layout.layout_chat_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Because id is reassigned before every search, a break leaves it on the first view not
      // found. For example, with ib_back present and ib_more absent, the message names ib_more.
      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_more;
      AppCompatImageButton ibMore = ViewBindings.findChildViewById(rootView, id);
      if (ibMore == null) {
        break missingId;
      }

      id = R.id.iv_name_icon;
      AppCompatImageView ivNameIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivNameIcon == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // The cast runs before the tv_title lookup, so a non-ConstraintLayout root throws
      // ClassCastException even if tv_title is also missing.
      ConstraintLayout toolbar = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as toolbar.
      return new LayoutChatToolbarBinding((ConstraintLayout) rootView, ibBack, ibMore, ivNameIcon,
          ivPhoto, toolbar, tvTitle);
    }
    // Runs only after a break, turning the numeric id into a readable resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
