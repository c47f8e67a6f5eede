/*
 * Binds the li_profile_v2_interests layout, a ConstraintLayout root with an action button, a
 * rounded photo, a body text view, a title and a content LinearLayout. inflate creates the tree
 * and forwards it to bind, which looks up the five children in a fixed order. The first id not
 * found is the one reported in the exception. Only when all five are present does bind build the
 * binding, which then just holds the root and these references.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.RedactionRegularTextView;

public final class LiProfileV2InterestsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final RedactionRegularTextView tvText;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  @NonNull
  public final LinearLayout vgContent;

  private LiProfileV2InterestsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull RoundedImageView ivPhoto,
      @NonNull RedactionRegularTextView tvText, @NonNull FunctionalBoldTextView tvTitle,
      @NonNull LinearLayout vgContent) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.ivPhoto = ivPhoto;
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
  public static LiProfileV2InterestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Layout params come from parent during inflation, while attaching is left to addView. With
   * attachToParent true, parent must not be null.
   */
  @NonNull
  public static LiProfileV2InterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_v2_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileV2InterestsBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    // Checks run in the order bt_action, iv_photo, tv_text, tv_title, vg_content. For example, if
    // tv_text and vg_content are both missing, id holds R.id.tv_text when the block exits, so
    // tv_text is the one reported.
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
      RedactionRegularTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_content;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LiProfileV2InterestsBinding((ConstraintLayout) rootView, btAction, ivPhoto, tvText,
          tvTitle, vgContent);
    }
    // getResourceName returns package:type/entry, so the message ends with id/ followed by the
    // missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
