/*
 * Binds the popularity_score_popup layout, giving typed access to its close button, its content,
 * title and footer containers, the percentage score, three action texts, the title and description
 * texts, and a triangle image. The inflate overloads inflate the layout unattached, optionally add
 * it to a parent, then pass the root to bind. bind finds each child by id in a fixed order and
 * stops at the first one missing, reporting it by resource name. The RelativeLayout root is stored
 * both as rootView and as popularityScorePopup, so the two fields and getRoot all refer to the
 * same view.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class PopularityScorePopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton closeBtn;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final FrameLayout percentageContainer;

  @NonNull
  public final BiggerTitleTextView percentageScore;

  @NonNull
  public final ConstraintLayout popUpTitle;

  @NonNull
  public final FunctionalRegularTextView popularityAction0;

  @NonNull
  public final FunctionalRegularTextView popularityAction1;

  @NonNull
  public final FunctionalRegularTextView popularityAction2;

  @NonNull
  public final FunctionalBoldTextView popularityActionTitle;

  @NonNull
  public final FunctionalRegularTextView popularityDescription;

  /**
   * Same object as the private rootView, taken by casting the root rather than by a child lookup.
   */
  @NonNull
  public final RelativeLayout popularityScorePopup;

  @NonNull
  public final FunctionalRegularTextView popularityTitle;

  @NonNull
  public final AppCompatImageView triangleViewTop;

  private PopularityScorePopupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton closeBtn, @NonNull ConstraintLayout dialogContent,
      @NonNull ConstraintLayout footer, @NonNull FrameLayout percentageContainer,
      @NonNull BiggerTitleTextView percentageScore, @NonNull ConstraintLayout popUpTitle,
      @NonNull FunctionalRegularTextView popularityAction0,
      @NonNull FunctionalRegularTextView popularityAction1,
      @NonNull FunctionalRegularTextView popularityAction2,
      @NonNull FunctionalBoldTextView popularityActionTitle,
      @NonNull FunctionalRegularTextView popularityDescription,
      @NonNull RelativeLayout popularityScorePopup,
      @NonNull FunctionalRegularTextView popularityTitle,
      @NonNull AppCompatImageView triangleViewTop) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.dialogContent = dialogContent;
    this.footer = footer;
    this.percentageContainer = percentageContainer;
    this.percentageScore = percentageScore;
    this.popUpTitle = popUpTitle;
    this.popularityAction0 = popularityAction0;
    this.popularityAction1 = popularityAction1;
    this.popularityAction2 = popularityAction2;
    this.popularityActionTitle = popularityActionTitle;
    this.popularityDescription = popularityDescription;
    this.popularityScorePopup = popularityScorePopup;
    this.popularityTitle = popularityTitle;
    this.triangleViewTop = triangleViewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopularityScorePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent without attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopularityScorePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching even when a parent is given; the addView below does the
    // attaching, and it needs a non-null parent or it throws NullPointerException.
    View root = inflater.inflate(R.layout.popularity_score_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopularityScorePopupBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    // Each step overwrites id before its lookup, so once a lookup fails and breaks out, id names
    // that exact view and no later lookups run.
    missingId: {
      id = R.id.closeBtn;
      AppCompatImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      ConstraintLayout dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.percentage_container;
      FrameLayout percentageContainer = ViewBindings.findChildViewById(rootView, id);
      if (percentageContainer == null) {
        break missingId;
      }

      id = R.id.percentage_score;
      BiggerTitleTextView percentageScore = ViewBindings.findChildViewById(rootView, id);
      if (percentageScore == null) {
        break missingId;
      }

      id = R.id.pop_up_title;
      ConstraintLayout popUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (popUpTitle == null) {
        break missingId;
      }

      id = R.id.popularity_action_0;
      FunctionalRegularTextView popularityAction0 = ViewBindings.findChildViewById(rootView, id);
      if (popularityAction0 == null) {
        break missingId;
      }

      id = R.id.popularity_action_1;
      FunctionalRegularTextView popularityAction1 = ViewBindings.findChildViewById(rootView, id);
      if (popularityAction1 == null) {
        break missingId;
      }

      id = R.id.popularity_action_2;
      FunctionalRegularTextView popularityAction2 = ViewBindings.findChildViewById(rootView, id);
      if (popularityAction2 == null) {
        break missingId;
      }

      id = R.id.popularity_action_title;
      FunctionalBoldTextView popularityActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (popularityActionTitle == null) {
        break missingId;
      }

      id = R.id.popularity_description;
      FunctionalRegularTextView popularityDescription = ViewBindings.findChildViewById(rootView, id);
      if (popularityDescription == null) {
        break missingId;
      }

      // The root is cast partway through the lookups: with every earlier child present, a root
      // that is not a RelativeLayout throws ClassCastException here, before popularity_title and
      // triangleViewTop are ever checked.
      RelativeLayout popularityScorePopup = (RelativeLayout) rootView;

      id = R.id.popularity_title;
      FunctionalRegularTextView popularityTitle = ViewBindings.findChildViewById(rootView, id);
      if (popularityTitle == null) {
        break missingId;
      }

      id = R.id.triangleViewTop;
      AppCompatImageView triangleViewTop = ViewBindings.findChildViewById(rootView, id);
      if (triangleViewTop == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; it yields the same object as
      // popularityScorePopup, so both fields match.
      return new PopularityScorePopupBinding((RelativeLayout) rootView, closeBtn, dialogContent,
          footer, percentageContainer, percentageScore, popUpTitle, popularityAction0,
          popularityAction1, popularityAction2, popularityActionTitle, popularityDescription,
          popularityScorePopup, popularityTitle, triangleViewTop);
    }
    // Example: if closeBtn through popularity_title are all found but triangleViewTop is not, id
    // equals R.id.triangleViewTop and the exception message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
