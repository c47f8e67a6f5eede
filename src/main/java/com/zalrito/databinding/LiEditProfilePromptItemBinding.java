/*
 * Binds the li_edit_profile_prompt_item layout, whose root is a ConstraintLayout, to an image
 * button, two text views and a plain background view. The inflate overloads build the tree and
 * hand it to bind. bind resolves all four children by id and stores them with the root in final
 * fields. If any child is missing, binding stops with a NullPointerException that names that
 * child's resource.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiEditProfilePromptItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibAction;

  @NonNull
  public final FunctionalRegularTextView tvText;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  /**
   * Declared as plain View, so the v_background element may be any view class; no cast to a
   * subtype can fail for it.
   */
  @NonNull
  public final View vBackground;

  private LiEditProfilePromptItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibAction, @NonNull FunctionalRegularTextView tvText,
      @NonNull FunctionalBoldTextView tvTitle, @NonNull View vBackground) {
    this.rootView = rootView;
    this.ibAction = ibAction;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEditProfilePromptItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. The inflater itself never attaches; the
   * root is added here by hand before binding.
   */
  @NonNull
  public static LiEditProfilePromptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_edit_profile_prompt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEditProfilePromptItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Checked in the order ib_action, tv_text, tv_title, v_background, and only the first missing
    // one is reported. For example, with both tv_text and v_background absent, the message names
    // tv_text.
    missingId: {
      id = R.id.ib_action;
      AppCompatImageButton ibAction = ViewBindings.findChildViewById(rootView, id);
      if (ibAction == null) {
        break missingId;
      }

      id = R.id.tv_text;
      FunctionalRegularTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException after
      // every child has been found.
      return new LiEditProfilePromptItemBinding((ConstraintLayout) rootView, ibAction, tvText,
          tvTitle, vBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
