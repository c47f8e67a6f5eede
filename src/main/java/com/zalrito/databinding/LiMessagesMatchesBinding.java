/*
 * Binds the li_messages_matches layout: a ConstraintLayout root holding a RecyclerView, a badge
 * text and a title text. inflate creates the views and passes the root to bind. bind looks up the
 * three children by id and either returns a binding with all of them or throws naming the first
 * missing id.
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
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

/**
 * Each public field is final and set once from bind, so references stay fixed for the binding's
 * lifetime.
 */
public final class LiMessagesMatchesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding only holds the RecyclerView; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvMatches;

  @NonNull
  public final FunctionalRegularTextView tvBadge;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  private LiMessagesMatchesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvMatches, @NonNull FunctionalRegularTextView tvBadge,
      @NonNull FunctionalBoldTextView tvTitle) {
    this.rootView = rootView;
    this.rvMatches = rvMatches;
    this.tvBadge = tvBadge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiMessagesMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params come from the root's layout_ attributes, and the caller
    // attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiMessagesMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false and adding by hand returns the root rather than the parent. A true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.li_messages_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiMessagesMatchesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // rv_matches is checked first, so it is the id reported whenever it is missing, whatever
      // else is absent.
      id = R.id.rv_matches;
      RecyclerView rvMatches = ViewBindings.findChildViewById(rootView, id);
      if (rvMatches == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      FunctionalRegularTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout at the top of the layout; any other class throws
      // ClassCastException here.
      return new LiMessagesMatchesBinding((ConstraintLayout) rootView, rvMatches, tvBadge, tvTitle);
    }
    // id still names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
