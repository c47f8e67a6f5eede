/*
 * Binds one quiz list item: a LinearLayout root with a rounded photo and a light text view.
 * inflate creates the item and bind resolves both children, throwing when either is absent. No
 * extra container field exists, so the root is reachable only through getRoot.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.SFLightTextView;

public final class LiProfileWidgetQuizItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final SFLightTextView tvNameQuestion;

  private LiProfileWidgetQuizItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivPhoto, @NonNull SFLightTextView tvNameQuestion) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvNameQuestion = tvNameQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileWidgetQuizItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileWidgetQuizItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets parent provide layout parameters without adding the
    // view; adding is a separate step that needs a non-null parent.
    View root = inflater.inflate(R.layout.li_profile_widget_quiz_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileWidgetQuizItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, iv_photo first and tv_name_question second, so when the block
    // is left by break it identifies the first view that could not be found.
    missingId: {
      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_name_question;
      SFLightTextView tvNameQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvNameQuestion == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, after both children were found.
      return new LiProfileWidgetQuizItemBinding((LinearLayout) rootView, ivPhoto, tvNameQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
