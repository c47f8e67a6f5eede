/*
 * Inflates or wraps the li_pledge_odd layout and holds typed references to its ConstraintLayout
 * root, a guideline, an image and two text views. Both inflate overloads end in bind, which finds
 * each child by ID beneath the root. It returns a holder whose fields are all non-null, or throws
 * instead of returning a partial binding.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LiPledgeOddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivPicture;

  @NonNull
  public final NKNormalTextView tvSubtitle;

  @NonNull
  public final NKBoldTextView tvTitle;

  private LiPledgeOddBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivPicture, @NonNull NKNormalTextView tvSubtitle,
      @NonNull NKBoldTextView tvTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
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
  public static LiPledgeOddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiPledgeOddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false so that bind sees the view first, and a non-null
    // parent still supplies layout params. When attachToParent is true, parent must not be null
    // for the addView below.
    View root = inflater.inflate(R.layout.li_pledge_odd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiPledgeOddBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // If iv_picture is absent, this lookup succeeds and the next one breaks out with id still
      // set to R.id.iv_picture, so the exception names that resource.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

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

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new LiPledgeOddBinding((ConstraintLayout) rootView, guideline, ivPicture, tvSubtitle,
          tvTitle);
    }
    // Only a break reaches this point; getResourceName turns the integer ID into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
