/*
 * Wraps the li_profile_scroll_open_question layout: a FrameLayout root holding a bold button, a
 * rounded photo, and two text views, one normal and one bold. Callers get an instance from
 * inflate, which inflates the layout and hands its root to bind. They can also call bind directly
 * on a view that is already inflated. Either way, bind checks all four children before the object
 * is created, so no field of a returned binding is null.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LiProfileScrollOpenQuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final NKNormalTextView tvText;

  @NonNull
  public final NKBoldTextView tvTitle;

  private LiProfileScrollOpenQuestionBinding(@NonNull FrameLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull RoundedImageView ivPhoto,
      @NonNull NKNormalTextView tvText, @NonNull NKBoldTextView tvTitle) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.ivPhoto = ivPhoto;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileScrollOpenQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; the view is not shown until something
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileScrollOpenQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value as the layout root rather than parent, which bind
    // needs because it searches below that root and casts it.
    View root = inflater.inflate(R.layout.li_profile_scroll_open_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileScrollOpenQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order bt_action, iv_photo, tv_text, tv_title and stop at the first
    // null, so only one missing view is reported even when several are absent.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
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

      return new LiProfileScrollOpenQuestionBinding((FrameLayout) rootView, btAction, ivPhoto,
          tvText, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. The
    // id must exist in the app's resources, or this call itself throws
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
