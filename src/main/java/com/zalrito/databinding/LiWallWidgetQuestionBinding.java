/*
 * Binds the li_wall_widget_question layout, a LinearLayout root with a required photo and name
 * view. inflate inflates the layout and delegates to bind, which returns a binding only when both
 * children are found and throws otherwise. No field mirrors the root, so callers reach it only
 * through getRoot.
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

public final class LiWallWidgetQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final SFLightTextView tvName;

  private LiWallWidgetQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivPhoto, @NonNull SFLightTextView tvName) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiWallWidgetQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiWallWidgetQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. When attachToParent is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.li_wall_widget_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiWallWidgetQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      // id is updated before this lookup, so if the photo is found but the name is not, the error
      // reports tv_name.
      id = R.id.tv_name;
      SFLightTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast here instead of being looked up. A root that is not a LinearLayout fails
      // with ClassCastException after both children were found.
      return new LiWallWidgetQuestionBinding((LinearLayout) rootView, ivPhoto, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
