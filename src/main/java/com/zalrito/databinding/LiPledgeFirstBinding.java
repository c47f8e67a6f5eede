/*
 * Binds a pledge row under a ConstraintLayout root with a picture and title and subtitle text
 * views. Both inflate overloads end in bind, which finds each of the three children once, so
 * callers read fields rather than search the tree.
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

public final class LiPledgeFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPicture;

  @NonNull
  public final NKNormalTextView tvSubtitle;

  @NonNull
  public final NKBoldTextView tvTitle;

  private LiPledgeFirstBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPicture, @NonNull NKNormalTextView tvSubtitle,
      @NonNull NKBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiPledgeFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiPledgeFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root instead of parent. addView then
    // attaches it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.li_pledge_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiPledgeFirstBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run iv_picture, tv_subtitle, then tv_title. If only tv_title is missing, id holds
    // R.id.tv_title at the break and the error names that view.
    missingId: {
      id = R.id.iv_picture;
      AppCompatImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      NKNormalTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new LiPledgeFirstBinding((ConstraintLayout) rootView, ivPicture, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the missing view's full resource name appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
