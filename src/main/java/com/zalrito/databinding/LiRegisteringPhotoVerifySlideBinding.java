/*
 * Binds the views of a verification slide layout under a ConstraintLayout root. The views are one
 * action button, left and right photos, a logo, a loading indicator, four text views, an overlay
 * container, a guideline, a plain line view, a wave view and a header container. inflate creates
 * the tree and passes its root to bind. bind resolves the fourteen children by id in a fixed order
 * and either builds the binding with all of them or throws, naming the first absent one.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;
import com.zalrito.view.WaveView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

/**
 * Built only by bind through the private constructor. The fields are final references into one
 * inflated tree and are not refreshed if that tree is later changed.
 */
public final class LiRegisteringPhotoVerifySlideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final RoundedImageView ivLeftPhoto;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final RoundedImageView ivRightPhoto;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final NKNormalTextView tvInfo;

  @NonNull
  public final NKBoldTextView tvSubtitle;

  @NonNull
  public final NKNormalTextView tvText;

  @NonNull
  public final NKBoldTextView tvTitle;

  /**
   * Must be present as a FrameLayout, because bind rejects the layout when this id is absent.
   */
  @NonNull
  public final FrameLayout vFacetecOverlay;

  @NonNull
  public final Guideline vGuideline;

  /**
   * Typed as plain View, so bind accepts any view class under this id as long as the id matches.
   * The other lookups would throw ClassCastException if their id named a view of another type.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final WaveView vWave;

  @NonNull
  public final FrameLayout vgHeader;

  private LiRegisteringPhotoVerifySlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull RoundedImageView ivLeftPhoto,
      @NonNull AppCompatImageView ivLogo, @NonNull RoundedImageView ivRightPhoto,
      @NonNull ProgressBar pbLoading, @NonNull NKNormalTextView tvInfo,
      @NonNull NKBoldTextView tvSubtitle, @NonNull NKNormalTextView tvText,
      @NonNull NKBoldTextView tvTitle, @NonNull FrameLayout vFacetecOverlay,
      @NonNull Guideline vGuideline, @NonNull View vLine, @NonNull WaveView vWave,
      @NonNull FrameLayout vgHeader) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.ivLeftPhoto = ivLeftPhoto;
    this.ivLogo = ivLogo;
    this.ivRightPhoto = ivRightPhoto;
    this.pbLoading = pbLoading;
    this.tvInfo = tvInfo;
    this.tvSubtitle = tvSubtitle;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.vFacetecOverlay = vFacetecOverlay;
    this.vGuideline = vGuideline;
    this.vLine = vLine;
    this.vWave = vWave;
    this.vgHeader = vgHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the cast ConstraintLayout passed to bind, which is the inflated layout's own root.
    return rootView;
  }

  @NonNull
  public static LiRegisteringPhotoVerifySlideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiRegisteringPhotoVerifySlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root, not parent. Attaching happens
    // next, and only when requested.
    View root = inflater.inflate(R.layout.li_registering_photo_verify_slide, parent, false);
    // Passing attachToParent true with a null parent fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiRegisteringPhotoVerifySlideBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Every break leaves id at the value just assigned, so the exception names that view. For
    // example, in a layout lacking only v_line, the eleven lookups before it succeed and the
    // message names v_line. v_wave and vg_header are then never checked.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.iv_left_photo;
      RoundedImageView ivLeftPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftPhoto == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_right_photo;
      RoundedImageView ivRightPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivRightPhoto == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_info;
      NKNormalTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      NKBoldTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_text;
      NKNormalTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_facetec_overlay;
      FrameLayout vFacetecOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vFacetecOverlay == null) {
        break missingId;
      }

      id = R.id.v_guideline;
      Guideline vGuideline = ViewBindings.findChildViewById(rootView, id);
      if (vGuideline == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_wave;
      WaveView vWave = ViewBindings.findChildViewById(rootView, id);
      if (vWave == null) {
        break missingId;
      }

      id = R.id.vg_header;
      FrameLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      // The bound view must be a ConstraintLayout. Otherwise this cast throws ClassCastException
      // even though all fourteen lookups have succeeded.
      return new LiRegisteringPhotoVerifySlideBinding((ConstraintLayout) rootView, btAction,
          ivLeftPhoto, ivLogo, ivRightPhoto, pbLoading, tvInfo, tvSubtitle, tvText, tvTitle,
          vFacetecOverlay, vGuideline, vLine, vWave, vgHeader);
    }
    // Only reached through a break. id is always assigned here, because every path to this line
    // sets it just before breaking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
