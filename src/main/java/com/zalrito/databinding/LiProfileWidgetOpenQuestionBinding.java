/*
 * Binds the li_profile_widget_open_question layout, whose ConstraintLayout root holds an image
 * button and a text view. inflate creates the tree and hands the root to bind. bind looks up the
 * two children and reuses the root as the vgContent field, so getRoot and vgContent return the
 * same object.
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
import com.zalrito.widget.NKNormalTextView;

public final class LiProfileWidgetOpenQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibAction;

  @NonNull
  public final NKNormalTextView tvText;

  /**
   * The same object as the root view, not a separate child.
   */
  @NonNull
  public final ConstraintLayout vgContent;

  private LiProfileWidgetOpenQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibAction, @NonNull NKNormalTextView tvText,
      @NonNull ConstraintLayout vgContent) {
    this.rootView = rootView;
    this.ibAction = ibAction;
    this.tvText = tvText;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileWidgetOpenQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileWidgetOpenQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_widget_open_question, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileWidgetOpenQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Only ib_action and tv_text are searched. No lookup is made for vgContent, so it can never be
    // the id named in the error.
    missingId: {
      id = R.id.ib_action;
      AppCompatImageButton ibAction = ViewBindings.findChildViewById(rootView, id);
      if (ibAction == null) {
        break missingId;
      }

      id = R.id.tv_text;
      NKNormalTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Taken as the root by cast rather than by lookup, because findChildViewById searches only
      // views below the root. A root of another type fails here with a ClassCastException.
      ConstraintLayout vgContent = (ConstraintLayout) rootView;

      return new LiProfileWidgetOpenQuestionBinding((ConstraintLayout) rootView, ibAction, tvText,
          vgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
