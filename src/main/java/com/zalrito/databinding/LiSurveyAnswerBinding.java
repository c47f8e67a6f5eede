/*
 * Connects the li_survey_answer layout to twelve typed views: an edit text, five image views,
 * three TabTitleTextView answers and the three constraint layouts that hold them. inflate inflates
 * the layout and passes its top view to bind, which looks up all twelve ids in the same order as
 * the fields and constructor parameters and builds the binding only when none is missing. The
 * result exposes each view as a final non-null field around the ConstraintLayout root, which
 * getRoot returns.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKNormalEditText;
import com.zalrito.widget.TabTitleTextView;

public final class LiSurveyAnswerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NKNormalEditText answerElse;

  @NonNull
  public final ImageView checkmarkAnswerIcon;

  @NonNull
  public final ImageView checkmarkSubtoption1Icon;

  @NonNull
  public final ImageView checkmarkSubtoption2Icon;

  @NonNull
  public final ImageView chevronIcon;

  @NonNull
  public final ImageView dropdownIcon;

  @NonNull
  public final TabTitleTextView tvAnswer;

  @NonNull
  public final ConstraintLayout tvAnswerContainer;

  @NonNull
  public final TabTitleTextView tvAnswerSuboption1;

  @NonNull
  public final ConstraintLayout tvAnswerSuboption1Container;

  @NonNull
  public final TabTitleTextView tvAnswerSuboption2;

  @NonNull
  public final ConstraintLayout tvAnswerSuboption2Container;

  /**
   * Parameters follow field order, and since several neighbours share a type (five ImageViews,
   * three text views, three containers) the compiler cannot catch a swapped argument; the call in
   * bind must keep this order.
   */
  private LiSurveyAnswerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NKNormalEditText answerElse, @NonNull ImageView checkmarkAnswerIcon,
      @NonNull ImageView checkmarkSubtoption1Icon, @NonNull ImageView checkmarkSubtoption2Icon,
      @NonNull ImageView chevronIcon, @NonNull ImageView dropdownIcon,
      @NonNull TabTitleTextView tvAnswer, @NonNull ConstraintLayout tvAnswerContainer,
      @NonNull TabTitleTextView tvAnswerSuboption1,
      @NonNull ConstraintLayout tvAnswerSuboption1Container,
      @NonNull TabTitleTextView tvAnswerSuboption2,
      @NonNull ConstraintLayout tvAnswerSuboption2Container) {
    this.rootView = rootView;
    this.answerElse = answerElse;
    this.checkmarkAnswerIcon = checkmarkAnswerIcon;
    this.checkmarkSubtoption1Icon = checkmarkSubtoption1Icon;
    this.checkmarkSubtoption2Icon = checkmarkSubtoption2Icon;
    this.chevronIcon = chevronIcon;
    this.dropdownIcon = dropdownIcon;
    this.tvAnswer = tvAnswer;
    this.tvAnswerContainer = tvAnswerContainer;
    this.tvAnswerSuboption1 = tvAnswerSuboption1;
    this.tvAnswerSuboption1Container = tvAnswerSuboption1Container;
    this.tvAnswerSuboption2 = tvAnswerSuboption2;
    this.tvAnswerSuboption2Container = tvAnswerSuboption2Container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiSurveyAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiSurveyAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root is inflated unattached so bind receives the layout's top view; the parent only supplies
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.li_survey_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiSurveyAnswerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and stop at the first miss, leaving id at that view's id: if
    // tv_answer is absent, the first six views were found, id is R.id.tv_answer, and the five
    // remaining ids are never checked.
    missingId: {
      id = R.id.answer_else;
      // findChildViewById is generic, so the found view is cast to the variable's type here; a
      // view with this id but another type throws ClassCastException.
      NKNormalEditText answerElse = ViewBindings.findChildViewById(rootView, id);
      if (answerElse == null) {
        break missingId;
      }

      id = R.id.checkmark_answer_icon;
      ImageView checkmarkAnswerIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkAnswerIcon == null) {
        break missingId;
      }

      id = R.id.checkmark_subtoption_1_icon;
      ImageView checkmarkSubtoption1Icon = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkSubtoption1Icon == null) {
        break missingId;
      }

      id = R.id.checkmark_subtoption_2_icon;
      ImageView checkmarkSubtoption2Icon = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkSubtoption2Icon == null) {
        break missingId;
      }

      id = R.id.chevron_icon;
      ImageView chevronIcon = ViewBindings.findChildViewById(rootView, id);
      if (chevronIcon == null) {
        break missingId;
      }

      id = R.id.dropdown_icon;
      ImageView dropdownIcon = ViewBindings.findChildViewById(rootView, id);
      if (dropdownIcon == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TabTitleTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      // Each text view and its container are separate lookups, so a layout that has the text but
      // lacks its container still fails here.
      id = R.id.tv_answer_container;
      ConstraintLayout tvAnswerContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerContainer == null) {
        break missingId;
      }

      id = R.id.tv_answer_suboption_1;
      TabTitleTextView tvAnswerSuboption1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerSuboption1 == null) {
        break missingId;
      }

      id = R.id.tv_answer_suboption_1_container;
      ConstraintLayout tvAnswerSuboption1Container = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerSuboption1Container == null) {
        break missingId;
      }

      id = R.id.tv_answer_suboption_2;
      TabTitleTextView tvAnswerSuboption2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerSuboption2 == null) {
        break missingId;
      }

      id = R.id.tv_answer_suboption_2_container;
      ConstraintLayout tvAnswerSuboption2Container = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerSuboption2Container == null) {
        break missingId;
      }

      // The top view must be a ConstraintLayout, or this cast throws ClassCastException after
      // every child was already found.
      return new LiSurveyAnswerBinding((ConstraintLayout) rootView, answerElse, checkmarkAnswerIcon,
          checkmarkSubtoption1Icon, checkmarkSubtoption2Icon, chevronIcon, dropdownIcon, tvAnswer,
          tvAnswerContainer, tvAnswerSuboption1, tvAnswerSuboption1Container, tvAnswerSuboption2,
          tvAnswerSuboption2Container);
    }
    // getResourceName turns the int id into a full name of the form package:id/tv_answer, so the
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
