/*
 * Holds typed references to the views of the star_sign_popup layout so callers can reach them
 * without repeated lookups. Every instance comes from bind, either called directly on an existing
 * view or through the inflate overloads, which inflate the layout and pass its root to bind. bind
 * checks each required child by ID and builds the binding only when all are present. Otherwise it
 * throws with the resource name of the first ID it could not find. The root is a RelativeLayout
 * and also fills the starSignPopup field.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;
import com.zalrito.widget.v5.RedactionRegularTextView;

public final class StarSignPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageButton closeBtn;

  @NonNull
  public final ConstraintLayout dialogContent;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final RedactionRegularTextView moreInformation;

  @NonNull
  public final FrameLayout percentageContainer;

  @NonNull
  public final BiggerTitleTextView percentageScore;

  @NonNull
  public final ConstraintLayout popUpTitle;

  @NonNull
  public final FunctionalRegularTextView starSignMessage;

  /**
   * Same object as the root returned by getRoot, because bind assigns the root view here instead
   * of looking up a child.
   */
  @NonNull
  public final RelativeLayout starSignPopup;

  @NonNull
  public final FunctionalRegularTextView starSignTitle;

  @NonNull
  public final AppCompatImageView triangleView;

  @NonNull
  public final AppCompatImageView triangleViewTop;

  private StarSignPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageButton closeBtn, @NonNull ConstraintLayout dialogContent,
      @NonNull ConstraintLayout footer, @NonNull Guideline guidelineLeft,
      @NonNull RedactionRegularTextView moreInformation, @NonNull FrameLayout percentageContainer,
      @NonNull BiggerTitleTextView percentageScore, @NonNull ConstraintLayout popUpTitle,
      @NonNull FunctionalRegularTextView starSignMessage, @NonNull RelativeLayout starSignPopup,
      @NonNull FunctionalRegularTextView starSignTitle, @NonNull AppCompatImageView triangleView,
      @NonNull AppCompatImageView triangleViewTop) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.dialogContent = dialogContent;
    this.footer = footer;
    this.guidelineLeft = guidelineLeft;
    this.moreInformation = moreInformation;
    this.percentageContainer = percentageContainer;
    this.percentageScore = percentageScore;
    this.popUpTitle = popUpTitle;
    this.starSignMessage = starSignMessage;
    this.starSignPopup = starSignPopup;
    this.starSignTitle = starSignTitle;
    this.triangleView = triangleView;
    this.triangleViewTop = triangleViewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static StarSignPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarSignPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so a non-null parent only supplies the root's layout
    // params and any attaching happens explicitly below; attachToParent true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.star_sign_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarSignPopupBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; when a lookup fails, the break leaves the block with
    // it still set, so the error names exactly that ID.
    int id;
    missingId: {
      id = R.id.closeBtn;
      // findChildViewById searches the root's descendants rather than the root itself and returns
      // null when nothing matches; because checks run in this order, only the first missing ID is
      // reported even if several are absent.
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

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.more_information;
      RedactionRegularTextView moreInformation = ViewBindings.findChildViewById(rootView, id);
      if (moreInformation == null) {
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

      id = R.id.star_sign_message;
      FunctionalRegularTextView starSignMessage = ViewBindings.findChildViewById(rootView, id);
      if (starSignMessage == null) {
        break missingId;
      }

      // The root itself is the popup view; this cast throws ClassCastException if bind receives a
      // view that is not a RelativeLayout.
      RelativeLayout starSignPopup = (RelativeLayout) rootView;

      id = R.id.star_sign_title;
      FunctionalRegularTextView starSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (starSignTitle == null) {
        break missingId;
      }

      id = R.id.triangleView;
      AppCompatImageView triangleView = ViewBindings.findChildViewById(rootView, id);
      if (triangleView == null) {
        break missingId;
      }

      id = R.id.triangleViewTop;
      AppCompatImageView triangleViewTop = ViewBindings.findChildViewById(rootView, id);
      if (triangleViewTop == null) {
        break missingId;
      }

      return new StarSignPopupBinding((RelativeLayout) rootView, closeBtn, dialogContent, footer,
          guidelineLeft, moreInformation, percentageContainer, percentageScore, popUpTitle,
          starSignMessage, starSignPopup, starSignTitle, triangleView, triangleViewTop);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
