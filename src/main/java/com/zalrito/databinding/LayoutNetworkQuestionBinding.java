/*
 * Wraps the network-question layout, a LinearLayout holding an answer edit field, a limit label
 * and a title label. inflate creates the view tree from the layout resource and hands it to bind,
 * which finds the three children by id and passes them, with the root, to the private constructor.
 * vgNetworkQuestion and getRoot refer to the same LinearLayout.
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
import com.zalrito.widget.NKNormalEditText;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class LayoutNetworkQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NKNormalEditText etAnswer;

  @NonNull
  public final FunctionalBoldTextView tvLimit;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  @NonNull
  public final LinearLayout vgNetworkQuestion;

  private LayoutNetworkQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull NKNormalEditText etAnswer, @NonNull FunctionalBoldTextView tvLimit,
      @NonNull FunctionalBoldTextView tvTitle, @NonNull LinearLayout vgNetworkQuestion) {
    this.rootView = rootView;
    this.etAnswer = etAnswer;
    this.tvLimit = tvLimit;
    this.tvTitle = tvTitle;
    this.vgNetworkQuestion = vgNetworkQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetworkQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached view: no parent, so no parent-derived layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetworkQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; the parent, when given, only shapes the layout params, and
    // attaching happens in the next step.
    View root = inflater.inflate(R.layout.layout_network_question, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetworkQuestionBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with id set to the view that was not found.
    int id;
    // Lookups go answer, limit, title; if, say, tv_limit is missing, the break leaves id at
    // R.id.tv_limit, so the error names that view and tv_title is not checked.
    missingId: {
      id = R.id.et_answer;
      NKNormalEditText etAnswer = ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      id = R.id.tv_limit;
      FunctionalBoldTextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other type throws ClassCastException here.
      LinearLayout vgNetworkQuestion = (LinearLayout) rootView;

      return new LayoutNetworkQuestionBinding((LinearLayout) rootView, etAnswer, tvLimit, tvTitle,
          vgNetworkQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
