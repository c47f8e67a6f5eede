/*
 * Gives typed access to the li_edit_profile_lifestyles layout: a ConstraintLayout root with an
 * action button, two RecyclerViews, and four text views for titles, a badge and body text. Both
 * inflate overloads end in bind. bind resolves the seven children by id in a fixed order and
 * builds the binding only when each one exists. Otherwise it throws a NullPointerException naming
 * the first id it could not find.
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
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LiEditProfileLifestylesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final RecyclerView rvAnswers;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final FunctionalBoldTextView tvAnswersTitle;

  @NonNull
  public final FunctionalRegularTextView tvBadge;

  @NonNull
  public final FunctionalRegularTextView tvText;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  private LiEditProfileLifestylesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull RecyclerView rvAnswers,
      @NonNull RecyclerView rvItems, @NonNull FunctionalBoldTextView tvAnswersTitle,
      @NonNull FunctionalRegularTextView tvBadge, @NonNull FunctionalRegularTextView tvText,
      @NonNull FunctionalBoldTextView tvTitle) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.rvAnswers = rvAnswers;
    this.rvItems = rvItems;
    this.tvAnswersTitle = tvAnswersTitle;
    this.tvBadge = tvBadge;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiEditProfileLifestylesBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching means the root receives no layout params from a parent and
    // must be added to a hierarchy by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiEditProfileLifestylesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against the parent without attaching, so the parent can supply layout
    // params. Attaching happens only through the explicit addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.li_edit_profile_lifestyles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiEditProfileLifestylesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Each step stores the id before searching, so that the code after the block can name
      // whichever id failed. For example, if tv_badge and tv_text are both missing, the search
      // stops at tv_badge and only that id appears in the message.
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.rv_answers;
      RecyclerView rvAnswers = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswers == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.tv_answers_title;
      FunctionalBoldTextView tvAnswersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswersTitle == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      FunctionalRegularTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new LiEditProfileLifestylesBinding((ConstraintLayout) rootView, btAction, rvAnswers,
          rvItems, tvAnswersTitle, tvBadge, tvText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
