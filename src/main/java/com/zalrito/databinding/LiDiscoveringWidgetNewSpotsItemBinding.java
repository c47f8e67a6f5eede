/*
 * Binds the spots item layout, rooted at a ConstraintLayout, to typed references for nine child
 * views: a label container, an image button, a photo, four text views and two plain views. inflate
 * creates the tree from R.layout.li_discovering_widget_new_spots_item and hands it to bind. bind
 * resolves the nine ids one after another and throws as soon as one is absent, so a returned
 * binding has every field set. The binding holds these references only and adds no listeners or
 * state of its own.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalLightTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;
import com.zalrito.widget.v5.RedactionRegularTextView;

public final class LiDiscoveringWidgetNewSpotsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RelativeLayout container; bind checks only that it exists, while spotGoingAmount and
   * spotGoingLabel are found by their own ids.
   */
  @NonNull
  public final RelativeLayout goingLabels;

  /**
   * Exposed as an image button; bind sets no click handling, so callers attach any they need.
   */
  @NonNull
  public final AppCompatImageButton spotBtn;

  @NonNull
  public final FunctionalLightTextView spotCategory;

  @NonNull
  public final FunctionalRegularTextView spotGoingAmount;

  @NonNull
  public final FunctionalRegularTextView spotGoingLabel;

  @NonNull
  public final RedactionRegularTextView spotName;

  @NonNull
  public final AppCompatImageView spotPhoto;

  @NonNull
  public final View vGradient;

  @NonNull
  public final View vGradientTop;

  /**
   * Private; bind is the only path here, and it has already null-checked all nine views.
   */
  private LiDiscoveringWidgetNewSpotsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout goingLabels, @NonNull AppCompatImageButton spotBtn,
      @NonNull FunctionalLightTextView spotCategory,
      @NonNull FunctionalRegularTextView spotGoingAmount,
      @NonNull FunctionalRegularTextView spotGoingLabel,
      @NonNull RedactionRegularTextView spotName, @NonNull AppCompatImageView spotPhoto,
      @NonNull View vGradient, @NonNull View vGradientTop) {
    this.rootView = rootView;
    this.goingLabels = goingLabels;
    this.spotBtn = spotBtn;
    this.spotCategory = spotCategory;
    this.spotGoingAmount = spotGoingAmount;
    this.spotGoingLabel = spotGoingLabel;
    this.spotName = spotName;
    this.spotPhoto = spotPhoto;
    this.vGradient = vGradient;
    this.vGradientTop = vGradientTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiDiscoveringWidgetNewSpotsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiDiscoveringWidgetNewSpotsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; with attachToParent true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.li_discovering_widget_new_spots_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiDiscoveringWidgetNewSpotsItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Order matters only for the error: the first absent id among going_labels, spot_btn,
    // spot_category, spot_going_amount, spot_going_label, spot_name, spot_photo, vGradient and
    // vGradient_top is the one named, so a layout without spot_btn fails on that id even if later
    // ids are absent too.
    missingId: {
      id = R.id.going_labels;
      RelativeLayout goingLabels = ViewBindings.findChildViewById(rootView, id);
      if (goingLabels == null) {
        break missingId;
      }

      id = R.id.spot_btn;
      AppCompatImageButton spotBtn = ViewBindings.findChildViewById(rootView, id);
      if (spotBtn == null) {
        break missingId;
      }

      id = R.id.spot_category;
      FunctionalLightTextView spotCategory = ViewBindings.findChildViewById(rootView, id);
      if (spotCategory == null) {
        break missingId;
      }

      id = R.id.spot_going_amount;
      FunctionalRegularTextView spotGoingAmount = ViewBindings.findChildViewById(rootView, id);
      if (spotGoingAmount == null) {
        break missingId;
      }

      id = R.id.spot_going_label;
      FunctionalRegularTextView spotGoingLabel = ViewBindings.findChildViewById(rootView, id);
      if (spotGoingLabel == null) {
        break missingId;
      }

      id = R.id.spot_name;
      RedactionRegularTextView spotName = ViewBindings.findChildViewById(rootView, id);
      if (spotName == null) {
        break missingId;
      }

      id = R.id.spot_photo;
      AppCompatImageView spotPhoto = ViewBindings.findChildViewById(rootView, id);
      if (spotPhoto == null) {
        break missingId;
      }

      id = R.id.vGradient;
      View vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      id = R.id.vGradient_top;
      View vGradientTop = ViewBindings.findChildViewById(rootView, id);
      if (vGradientTop == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // after all lookups have passed.
      return new LiDiscoveringWidgetNewSpotsItemBinding((ConstraintLayout) rootView, goingLabels,
          spotBtn, spotCategory, spotGoingAmount, spotGoingLabel, spotName, spotPhoto, vGradient,
          vGradientTop);
    }
    // id still holds the failing lookup's id because each break leaves before the next assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
