/*
 * Holds typed references to the views of the li_profile_widget_button layout, a LinearLayout root
 * with a rounded photo and a light text view. Both inflate overloads end in bind, which looks up
 * iv_photo and then tv_name_question and returns a holder only when both exist.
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

public final class LiProfileWidgetButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final SFLightTextView tvNameQuestion;

  private LiProfileWidgetButtonBinding(@NonNull LinearLayout rootView,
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
  public static LiProfileWidgetButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileWidgetButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root parent-based layout params.
    // addView then attaches it if asked, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.li_profile_widget_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileWidgetButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A missing iv_photo is reported even if tv_name_question is also gone, because its break
      // comes first.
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

      return new LiProfileWidgetButtonBinding((LinearLayout) rootView, ivPhoto, tvNameQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
