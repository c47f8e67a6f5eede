/*
 * Wraps the li_profile_v2_profile_prompt layout, whose root is a ConstraintLayout, as five
 * non-null view fields. inflate creates the tree and bind resolves it. bind checks the ids in a
 * fixed order and throws on the first one absent, so no partly filled binding can exist.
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

public final class LiProfileV2ProfilePromptBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it with its ConstraintLayout type rather than as a
   * plain View.
   */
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

  /**
   * Private, so bind is the only way to obtain an instance, and it passes only views it has
   * already checked.
   */
  private LiProfileV2ProfilePromptBinding(@NonNull ConstraintLayout rootView,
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
  public static LiProfileV2ProfilePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileV2ProfilePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; actual attaching happens in the next step, and
    // only on request.
    View root = inflater.inflate(R.layout.li_profile_v2_profile_prompt, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a ConstraintLayout holding
   * all five ids.
   */
  @NonNull
  public static LiProfileV2ProfilePromptBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the error.
    int id;
    // Example: if bt_action resolves but iv_photo does not, the block exits with id equal to
    // R.id.iv_photo. The message then names iv_photo, and the button already found is discarded.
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

      // The root is cast last, after the lookups, so a root of the wrong type throws
      // ClassCastException here.
      return new LiProfileV2ProfilePromptBinding((ConstraintLayout) rootView, btAction, ivPhoto,
          tvText, tvTitle, vgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
