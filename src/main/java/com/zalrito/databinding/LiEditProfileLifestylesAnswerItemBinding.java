/*
 * Binds one row of the li_edit_profile_lifestyles_answer_item layout, a ConstraintLayout holding
 * an image button and two bold text views. The inflate overloads build the row and pass it to
 * bind. bind finds each child by id in order and either constructs the binding through the private
 * constructor or throws a NullPointerException naming the first id not found.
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

public final class LiEditProfileLifestylesAnswerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibMore;

  @NonNull
  public final FunctionalBoldTextView tvAnswer;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  private LiEditProfileLifestylesAnswerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibMore, @NonNull FunctionalBoldTextView tvAnswer,
      @NonNull FunctionalBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ibMore = ibMore;
    this.tvAnswer = tvAnswer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEditProfileLifestylesAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiEditProfileLifestylesAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the row the parent's layout params while
    // keeping it detached. The addView below attaches it only when attachToParent is true, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.li_edit_profile_lifestyles_answer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEditProfileLifestylesAnswerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ib_more;
      AppCompatImageButton ibMore = ViewBindings.findChildViewById(rootView, id);
      if (ibMore == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      FunctionalBoldTextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root type throws ClassCastException
      // here.
      return new LiEditProfileLifestylesAnswerItemBinding((ConstraintLayout) rootView, ibMore,
          tvAnswer, tvTitle);
    }
    // Resolves the id that was current at the break into its full name. For example, when
    // tv_answer is missing, the message ends with the form package:id/tv_answer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
