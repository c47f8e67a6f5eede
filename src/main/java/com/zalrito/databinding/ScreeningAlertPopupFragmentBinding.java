/*
 * Binds the screening_alert_popup_fragment layout, giving typed access to its circular progress
 * bar, button, guideline, photo and its frame, the title and text, two circle views, and a nested
 * enjoy widget. The inflate overloads inflate the layout and pass its root to bind. bind looks up
 * each child in a fixed order and throws on the first one missing. The vg_enjoy child is not
 * stored as a view but wrapped in its own LayoutEnjoyWidgetBinding. The ConstraintLayout root is
 * exposed both through getRoot and as vgScreeningRoot.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;

public final class ScreeningAlertPopupFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressBar bar;

  @NonNull
  public final ICBoldButton btButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final ParagraphRegularTextView tvScreeningAlertText;

  @NonNull
  public final BiggerTitleTextView tvScreeningAlertTitle;

  @NonNull
  public final View vBlackCircle;

  @NonNull
  public final View vWhiteCircle;

  /**
   * A nested binding for the included enjoy widget rather than a plain view, built from the
   * vg_enjoy child during bind.
   */
  @NonNull
  public final LayoutEnjoyWidgetBinding vgEnjoy;

  @NonNull
  public final FrameLayout vgPhoto;

  /**
   * The root ConstraintLayout, the same object as rootView; it is cast, not looked up.
   */
  @NonNull
  public final ConstraintLayout vgScreeningRoot;

  private ScreeningAlertPopupFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressBar bar, @NonNull ICBoldButton btButton,
      @NonNull Guideline guideline, @NonNull RoundedImageView ivPhoto,
      @NonNull ParagraphRegularTextView tvScreeningAlertText,
      @NonNull BiggerTitleTextView tvScreeningAlertTitle, @NonNull View vBlackCircle,
      @NonNull View vWhiteCircle, @NonNull LayoutEnjoyWidgetBinding vgEnjoy,
      @NonNull FrameLayout vgPhoto, @NonNull ConstraintLayout vgScreeningRoot) {
    this.rootView = rootView;
    this.bar = bar;
    this.btButton = btButton;
    this.guideline = guideline;
    this.ivPhoto = ivPhoto;
    this.tvScreeningAlertText = tvScreeningAlertText;
    this.tvScreeningAlertTitle = tvScreeningAlertTitle;
    this.vBlackCircle = vBlackCircle;
    this.vWhiteCircle = vWhiteCircle;
    this.vgEnjoy = vgEnjoy;
    this.vgPhoto = vgPhoto;
    this.vgScreeningRoot = vgScreeningRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreeningAlertPopupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreeningAlertPopupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true, the parent must not be null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.screening_alert_popup_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreeningAlertPopupFragmentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bar;
      CircularProgressBar bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.bt_button;
      ICBoldButton btButton = ViewBindings.findChildViewById(rootView, id);
      if (btButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tv_screening_alert_text;
      ParagraphRegularTextView tvScreeningAlertText = ViewBindings.findChildViewById(rootView, id);
      if (tvScreeningAlertText == null) {
        break missingId;
      }

      id = R.id.tv_screening_alert_title;
      BiggerTitleTextView tvScreeningAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScreeningAlertTitle == null) {
        break missingId;
      }

      id = R.id.v_black_circle;
      View vBlackCircle = ViewBindings.findChildViewById(rootView, id);
      if (vBlackCircle == null) {
        break missingId;
      }

      id = R.id.v_white_circle;
      View vWhiteCircle = ViewBindings.findChildViewById(rootView, id);
      if (vWhiteCircle == null) {
        break missingId;
      }

      id = R.id.vg_enjoy;
      // Found as a plain View because it is only handed on to LayoutEnjoyWidgetBinding.bind and
      // never stored directly.
      View vgEnjoy = ViewBindings.findChildViewById(rootView, id);
      if (vgEnjoy == null) {
        break missingId;
      }
      // Runs before vg_photo is checked, so whatever LayoutEnjoyWidgetBinding.bind does with this
      // view happens first.
      LayoutEnjoyWidgetBinding binding_vgEnjoy = LayoutEnjoyWidgetBinding.bind(vgEnjoy);

      id = R.id.vg_photo;
      FrameLayout vgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vgPhoto == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; a root of another type throws ClassCastException here,
      // after all the child lookups have succeeded.
      ConstraintLayout vgScreeningRoot = (ConstraintLayout) rootView;

      return new ScreeningAlertPopupFragmentBinding((ConstraintLayout) rootView, bar, btButton,
          guideline, ivPhoto, tvScreeningAlertText, tvScreeningAlertTitle, vBlackCircle,
          vWhiteCircle, binding_vgEnjoy, vgPhoto, vgScreeningRoot);
    }
    // id holds the failed lookup; for example, if everything through v_white_circle is found but
    // vg_enjoy is not, the message names vg_enjoy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
