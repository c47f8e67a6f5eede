/*
 * Binds the li_profile_v2_about layout: an action image button, a body text view and a title text
 * view under a ConstraintLayout root. inflate creates the tree and bind finds the children by id
 * in a fixed order. bind either returns the filled binding or throws naming the first missing
 * view.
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
import com.zalrito.widget.v5.RedactionRegularTextView;

public final class LiProfileV2AboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibAction;

  @NonNull
  public final RedactionRegularTextView tvText;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  private LiProfileV2AboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibAction, @NonNull RedactionRegularTextView tvText,
      @NonNull FunctionalBoldTextView tvTitle) {
    this.rootView = rootView;
    this.ibAction = ibAction;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiProfileV2AboutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileV2AboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a true attachToParent adds the root here and requires a non-null
    // parent, otherwise a NullPointerException follows.
    View root = inflater.inflate(R.layout.li_profile_v2_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileV2AboutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // ib_action is checked before tv_text and tv_title, so a missing button is reported even if
      // the text views are also absent.
      id = R.id.ib_action;
      AppCompatImageButton ibAction = ViewBindings.findChildViewById(rootView, id);
      if (ibAction == null) {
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

      // The ConstraintLayout cast runs last; a root of another type throws ClassCastException
      // instead of the missing-view error.
      return new LiProfileV2AboutBinding((ConstraintLayout) rootView, ibAction, tvText, tvTitle);
    }
    // id holds the id of the lookup that returned null, so for example an absent tv_title gives a
    // message naming tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
