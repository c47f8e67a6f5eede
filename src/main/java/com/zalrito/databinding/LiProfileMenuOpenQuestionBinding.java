/*
 * Binds the li_profile_menu_open_question layout, whose FrameLayout root holds an image button and
 * a text view. inflate turns the layout resource into a view tree and passes its root to bind,
 * which finds both children and returns one object holding the root and the two children. Every
 * field is final and set once, so a binding keeps pointing at the same view tree for its whole
 * life.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKNormalTextView;

public final class LiProfileMenuOpenQuestionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton ibQuestionAction;

  @NonNull
  public final NKNormalTextView tvQuestionText;

  /**
   * Private, so instances come only from bind, which has already checked that both child views
   * exist.
   */
  private LiProfileMenuOpenQuestionBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton ibQuestionAction, @NonNull NKNormalTextView tvQuestionText) {
    this.rootView = rootView;
    this.ibQuestionAction = ibQuestionAction;
    this.tvQuestionText = tvQuestionText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileMenuOpenQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied until the view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileMenuOpenQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, even when attaching, so the call returns the layout root itself
    // and the addView below does the attaching. When attachToParent is true, parent must be
    // non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.li_profile_menu_open_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileMenuOpenQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labelled block skips the return and leaves id naming the first view that
    // was not found. For example, if only tv_question_text is absent, id holds
    // R.id.tv_question_text when the message is built.
    missingId: {
      id = R.id.ib_question_action;
      AppCompatImageButton ibQuestionAction = ViewBindings.findChildViewById(rootView, id);
      if (ibQuestionAction == null) {
        break missingId;
      }

      id = R.id.tv_question_text;
      NKNormalTextView tvQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type fails here with a
      // ClassCastException.
      return new LiProfileMenuOpenQuestionBinding((FrameLayout) rootView, ibQuestionAction,
          tvQuestionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
