/*
 * Binds the li_profile_small_widget layout: an icon image and two text views, one title and one
 * body, inside a ConstraintLayout root. inflate creates the tree and hands it to bind. bind finds
 * the three children in order and throws on the first missing one. The root is also exposed as
 * vgContent, so that field and getRoot return the same layout.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LiProfileSmallWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final NKNormalTextView tvText;

  @NonNull
  public final NKBoldTextView tvTitle;

  @NonNull
  public final ConstraintLayout vgContent;

  private LiProfileSmallWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull NKNormalTextView tvText,
      @NonNull NKBoldTextView tvTitle, @NonNull ConstraintLayout vgContent) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileSmallWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is inflated without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileSmallWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater and done by hand; a true attachToParent with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.li_profile_small_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileSmallWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run icon, text, then title. If tv_text and tv_title are both absent, only tv_text
      // is reported, because the block is left before tv_title is tried.
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      NKNormalTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vgContent is the root itself, cast after the children are found; a root of another type
      // throws ClassCastException here.
      ConstraintLayout vgContent = (ConstraintLayout) rootView;

      return new LiProfileSmallWidgetBinding((ConstraintLayout) rootView, ivIcon, tvText, tvTitle,
          vgContent);
    }
    // id names the view that was being looked up at the break, and getResourceName turns it into
    // readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
