/*
 * Binds the views of a photo slide layout: three buttons, a loading indicator, several bold and
 * normal text views, a header container with a wave view, a photo container, photo and icon image
 * views, a guideline, and a ConstraintLayout group and a LinearLayout group. inflate creates the
 * tree and hands the root to bind. bind resolves twenty child views by id in a fixed order and
 * stops at the first absent one. The root is exposed twice, through getRoot and through the vgRoot
 * field, and both point at the same FrameLayout.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
import com.zalrito.view.WallEntryImageLayout;
import com.zalrito.view.WaveView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

/**
 * All twenty-one public view fields are final and set once by the private constructor. Code
 * holding a binding can therefore keep any of them for the life of the view tree.
 */
public final class LiRegisteringPhotoSlideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final ICBoldButton btActionSecondary;

  @NonNull
  public final ICBoldButton btSelect;

  /**
   * Both comparisonViews and normalViews are required by bind, so the layout must contain both
   * groups for binding to succeed.
   */
  @NonNull
  public final ConstraintLayout comparisonViews;

  @NonNull
  public final Guideline glV;

  @NonNull
  public final AppCompatImageView ivFaceCheck;

  @NonNull
  public final AppCompatImageView ivIconNo;

  @NonNull
  public final AppCompatImageView ivIconYes;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final RoundedImageView ivPhotoNo;

  @NonNull
  public final RoundedImageView ivPhotoYes;

  @NonNull
  public final LinearLayout normalViews;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final NKNormalTextView tvFaceText;

  @NonNull
  public final NKBoldTextView tvFaceTitle;

  @NonNull
  public final NKBoldTextView tvPhotoWarning;

  @NonNull
  public final NKBoldTextView tvTitle;

  @NonNull
  public final WaveView vWave;

  @NonNull
  public final FrameLayout vgHeader;

  @NonNull
  public final WallEntryImageLayout vgPhoto;

  /**
   * Refers to the same object as rootView. It is filled from the cast root, not from a child
   * lookup.
   */
  @NonNull
  public final FrameLayout vgRoot;

  private LiRegisteringPhotoSlideBinding(@NonNull FrameLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull ICBoldButton btActionSecondary,
      @NonNull ICBoldButton btSelect, @NonNull ConstraintLayout comparisonViews,
      @NonNull Guideline glV, @NonNull AppCompatImageView ivFaceCheck,
      @NonNull AppCompatImageView ivIconNo, @NonNull AppCompatImageView ivIconYes,
      @NonNull RoundedImageView ivPhoto, @NonNull RoundedImageView ivPhotoNo,
      @NonNull RoundedImageView ivPhotoYes, @NonNull LinearLayout normalViews,
      @NonNull ProgressBar pbLoading, @NonNull NKNormalTextView tvFaceText,
      @NonNull NKBoldTextView tvFaceTitle, @NonNull NKBoldTextView tvPhotoWarning,
      @NonNull NKBoldTextView tvTitle, @NonNull WaveView vWave, @NonNull FrameLayout vgHeader,
      @NonNull WallEntryImageLayout vgPhoto, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.btActionSecondary = btActionSecondary;
    this.btSelect = btSelect;
    this.comparisonViews = comparisonViews;
    this.glV = glV;
    this.ivFaceCheck = ivFaceCheck;
    this.ivIconNo = ivIconNo;
    this.ivIconYes = ivIconYes;
    this.ivPhoto = ivPhoto;
    this.ivPhotoNo = ivPhotoNo;
    this.ivPhotoYes = ivPhotoYes;
    this.normalViews = normalViews;
    this.pbLoading = pbLoading;
    this.tvFaceText = tvFaceText;
    this.tvFaceTitle = tvFaceTitle;
    this.tvPhotoWarning = tvPhotoWarning;
    this.tvTitle = tvTitle;
    this.vWave = vWave;
    this.vgHeader = vgHeader;
    this.vgPhoto = vgPhoto;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root, the same object held by vgRoot.
    return rootView;
  }

  @NonNull
  public static LiRegisteringPhotoSlideBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without parent-derived layout params, so the caller
    // must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiRegisteringPhotoSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns this layout's root instead of parent. That
    // root is the view bind expects to be a FrameLayout.
    View root = inflater.inflate(R.layout.li_registering_photo_slide, parent, false);
    // Passing attachToParent true with a null parent fails at addView, so the flag only has effect
    // when a parent is supplied.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiRegisteringPhotoSlideBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out with id holding the id just tried, so the throw names exactly
    // that view. Lookups run in the order listed. For example, if both tv_title and vg_photo are
    // absent, tv_title is reported because it is checked first.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.bt_action_secondary;
      ICBoldButton btActionSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btActionSecondary == null) {
        break missingId;
      }

      id = R.id.bt_select;
      ICBoldButton btSelect = ViewBindings.findChildViewById(rootView, id);
      if (btSelect == null) {
        break missingId;
      }

      id = R.id.comparison_views;
      ConstraintLayout comparisonViews = ViewBindings.findChildViewById(rootView, id);
      if (comparisonViews == null) {
        break missingId;
      }

      id = R.id.gl_v;
      Guideline glV = ViewBindings.findChildViewById(rootView, id);
      if (glV == null) {
        break missingId;
      }

      id = R.id.iv_face_check;
      AppCompatImageView ivFaceCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceCheck == null) {
        break missingId;
      }

      id = R.id.iv_icon_no;
      AppCompatImageView ivIconNo = ViewBindings.findChildViewById(rootView, id);
      if (ivIconNo == null) {
        break missingId;
      }

      id = R.id.iv_icon_yes;
      AppCompatImageView ivIconYes = ViewBindings.findChildViewById(rootView, id);
      if (ivIconYes == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_photo_no;
      RoundedImageView ivPhotoNo = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoNo == null) {
        break missingId;
      }

      id = R.id.iv_photo_yes;
      RoundedImageView ivPhotoYes = ViewBindings.findChildViewById(rootView, id);
      if (ivPhotoYes == null) {
        break missingId;
      }

      id = R.id.normal_views;
      LinearLayout normalViews = ViewBindings.findChildViewById(rootView, id);
      if (normalViews == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.tv_face_text;
      NKNormalTextView tvFaceText = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceText == null) {
        break missingId;
      }

      id = R.id.tv_face_title;
      NKBoldTextView tvFaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceTitle == null) {
        break missingId;
      }

      id = R.id.tv_photo_warning;
      NKBoldTextView tvPhotoWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoWarning == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      id = R.id.vg_photo;
      WallEntryImageLayout vgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vgPhoto == null) {
        break missingId;
      }

      // The root is not looked up by id, because findChildViewById searches only the root's
      // descendants. It is taken by casting the bound view itself.
      FrameLayout vgRoot = (FrameLayout) rootView;

      // rootView and vgRoot both receive the same FrameLayout. The view passed to bind must
      // therefore be a FrameLayout, or the cast above throws ClassCastException.
      return new LiRegisteringPhotoSlideBinding((FrameLayout) rootView, btAction,
          btActionSecondary, btSelect, comparisonViews, glV, ivFaceCheck, ivIconNo, ivIconYes,
          ivPhoto, ivPhotoNo, ivPhotoYes, normalViews, pbLoading, tvFaceText, tvFaceTitle,
          tvPhotoWarning, tvTitle, vWave, vgHeader, vgPhoto, vgRoot);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
