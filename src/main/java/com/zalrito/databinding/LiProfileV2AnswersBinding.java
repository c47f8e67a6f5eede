/*
 * Gives typed access to the li_profile_v2_answers layout: a LinearLayout root with a bold heading
 * text view and a FlowLayout container. inflate builds the view tree and delegates to bind. bind
 * finds both children by id and fails with a named error if either is absent, so a returned
 * binding never holds a null view.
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
import com.zalrito.widget.FlowLayout;
import com.zalrito.widget.NKBoldTextView;

public final class LiProfileV2AnswersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NKBoldTextView tvAnswers;

  @NonNull
  public final FlowLayout vgAnswers;

  private LiProfileV2AnswersBinding(@NonNull LinearLayout rootView,
      @NonNull NKBoldTextView tvAnswers, @NonNull FlowLayout vgAnswers) {
    this.rootView = rootView;
    this.tvAnswers = tvAnswers;
    this.vgAnswers = vgAnswers;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers can use
   * LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileV2AnswersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileV2AnswersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_profile_v2_answers, parent, false);
    // Reached only when attachToParent is true; parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileV2AnswersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The two lookups run in order, tv_answers then vg_answers. If tv_answers is missing,
    // vg_answers is never searched and the message names tv_answers.
    missingId: {
      id = R.id.tv_answers;
      NKBoldTextView tvAnswers = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswers == null) {
        break missingId;
      }

      id = R.id.vg_answers;
      FlowLayout vgAnswers = ViewBindings.findChildViewById(rootView, id);
      if (vgAnswers == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the layout root is not a LinearLayout.
      return new LiProfileV2AnswersBinding((LinearLayout) rootView, tvAnswers, vgAnswers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
