/*
 * Binds the fragment_survey layout's close button, answers RecyclerView, question title and header
 * container to typed fields. inflate creates the tree and hands its root to bind. bind looks up
 * the child ids in order and stops at the first one missing. The root itself fills two fields,
 * rootView and vgContent, without any lookup. A missing child id produces a NullPointerException
 * naming it, and a root of the wrong type fails with a ClassCastException.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.BiggerTitleTextView;

/**
 * This class contains a convenient reference to all Views in the View hierarchy by ID.
 */
public final class FragmentSurveyBinding implements ViewBinding {
  /**
   * Same object as vgContent; kept private and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final RecyclerView rvAnswers;

  @NonNull
  public final BiggerTitleTextView tvQuestionTitle;

  /**
   * Holds the root view itself under a second name, so it always equals what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout vgContent;

  @NonNull
  public final FrameLayout vgHeader;

  private FragmentSurveyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibClose, @NonNull RecyclerView rvAnswers,
      @NonNull BiggerTitleTextView tvQuestionTitle, @NonNull ConstraintLayout vgContent,
      @NonNull FrameLayout vgHeader) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.rvAnswers = rvAnswers;
    this.tvQuestionTitle = tvQuestionTitle;
    this.vgContent = vgContent;
    this.vgHeader = vgHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens in the branch below so the same
    // bind call follows either way.
    View root = inflater.inflate(R.layout.fragment_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id tracks the lookup in progress, so a break reports the first absent view among ib_close,
      // rv_answers, tv_question_title and vg_header.
      id = R.id.ib_close;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.rv_answers;
      RecyclerView rvAnswers = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswers == null) {
        break missingId;
      }

      id = R.id.tv_question_title;
      BiggerTitleTextView tvQuestionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestionTitle == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view, and id is left unchanged. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout vgContent = (ConstraintLayout) rootView;

      id = R.id.vg_header;
      FrameLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as vgContent.
      return new FragmentSurveyBinding((ConstraintLayout) rootView, ibClose, rvAnswers,
          tvQuestionTitle, vgContent, vgHeader);
    }
    // Runs only after a break, turning the failing numeric id into its package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
