/*
 * Wraps the quiz widget layout, a ConstraintLayout root holding a title and a RecyclerView of
 * buttons. Inflating delegates to bind. bind verifies both children and exposes them as final
 * fields, together with the root under two names.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;

public final class LiProfileWidgetQuizBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvButtons;

  @NonNull
  public final NKBoldTextView tvTitle;

  @NonNull
  public final ConstraintLayout vgContent;

  private LiProfileWidgetQuizBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvButtons, @NonNull NKBoldTextView tvTitle,
      @NonNull ConstraintLayout vgContent) {
    this.rootView = rootView;
    this.rvButtons = rvButtons;
    this.tvTitle = tvTitle;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileWidgetQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileWidgetQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater does not attach the view; the following block attaches it
    // only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.li_profile_widget_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileWidgetQuizBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run rv_buttons then tv_title; id is updated before each one, so a break leaves it
    // pointing at whichever child was missing first.
    missingId: {
      id = R.id.rv_buttons;
      RecyclerView rvButtons = ViewBindings.findChildViewById(rootView, id);
      if (rvButtons == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root doubles as vgContent; if the inflated root is not a ConstraintLayout, this cast
      // throws ClassCastException after both children were found.
      ConstraintLayout vgContent = (ConstraintLayout) rootView;

      return new LiProfileWidgetQuizBinding((ConstraintLayout) rootView, rvButtons, tvTitle,
          vgContent);
    }
    // Only reached via break, turning the missing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
