/*
 * Gives typed access to the views of the gender registration slide, so callers don't have to look
 * each one up themselves. Both inflate overloads build the view tree and pass its root to bind.
 * bind finds every required child by id in a fixed order and hands them all to the private
 * constructor, so bind is the only path that creates an instance. All fields are final and set
 * once, so a binding always reflects the tree it was bound to.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.WaveView;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.ICSwitchCompat;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LiRegisteringGenderSlideBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object here and into vgRoot, so both fields refer to
   * one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final ICSwitchCompat swShowGender;

  @NonNull
  public final NKBoldTextView tvPrimarySectionTitle;

  @NonNull
  public final NKBoldTextView tvSecondarySectionTitle;

  @NonNull
  public final NKNormalTextView tvShowGender;

  @NonNull
  public final NKBoldTextView tvShowtoSectionTitle;

  @NonNull
  public final NKNormalTextView tvTerms;

  @NonNull
  public final NKBoldTextView tvTitle;

  @NonNull
  public final WaveView vWave;

  @NonNull
  public final FrameLayout vgAction;

  @NonNull
  public final LinearLayout vgContent;

  @NonNull
  public final FrameLayout vgHeader;

  @NonNull
  public final LinearLayout vgPrimaryOptions;

  /**
   * Not looked up by id: bind casts the root view itself into this field, because
   * findChildViewById searches only below the root.
   */
  @NonNull
  public final ConstraintLayout vgRoot;

  @NonNull
  public final LinearLayout vgShowtoOptions;

  private LiRegisteringGenderSlideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull ScrollView svContent,
      @NonNull ICSwitchCompat swShowGender, @NonNull NKBoldTextView tvPrimarySectionTitle,
      @NonNull NKBoldTextView tvSecondarySectionTitle, @NonNull NKNormalTextView tvShowGender,
      @NonNull NKBoldTextView tvShowtoSectionTitle, @NonNull NKNormalTextView tvTerms,
      @NonNull NKBoldTextView tvTitle, @NonNull WaveView vWave, @NonNull FrameLayout vgAction,
      @NonNull LinearLayout vgContent, @NonNull FrameLayout vgHeader,
      @NonNull LinearLayout vgPrimaryOptions, @NonNull ConstraintLayout vgRoot,
      @NonNull LinearLayout vgShowtoOptions) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.svContent = svContent;
    this.swShowGender = swShowGender;
    this.tvPrimarySectionTitle = tvPrimarySectionTitle;
    this.tvSecondarySectionTitle = tvSecondarySectionTitle;
    this.tvShowGender = tvShowGender;
    this.tvShowtoSectionTitle = tvShowtoSectionTitle;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
    this.vWave = vWave;
    this.vgAction = vgAction;
    this.vgContent = vgContent;
    this.vgHeader = vgHeader;
    this.vgPrimaryOptions = vgPrimaryOptions;
    this.vgRoot = vgRoot;
    this.vgShowtoOptions = vgShowtoOptions;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, matching the cast that bind applies
   * to the root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no parent-derived layout
   * params and stays detached.
   */
  @NonNull
  public static LiRegisteringGenderSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiRegisteringGenderSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and attachToRoot is always false. With
    // attachToRoot true, LayoutInflater would return the parent instead of the layout root, so
    // attaching is done below and bind still receives the layout's own root.
    View root = inflater.inflate(R.layout.li_registering_gender_slide, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout, and rootView must be a ConstraintLayout or
   * a cast throws ClassCastException. For example, if sv_content is absent: btAction is found, id
   * is set to R.id.sv_content, the lookup returns null and the block is left, so the exception
   * names sv_content.
   */
  @NonNull
  public static LiRegisteringGenderSlideBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so after a break, id still holds the view that
      // failed.
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.sw_show_gender;
      ICSwitchCompat swShowGender = ViewBindings.findChildViewById(rootView, id);
      if (swShowGender == null) {
        break missingId;
      }

      id = R.id.tv_primary_section_title;
      NKBoldTextView tvPrimarySectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimarySectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_secondary_section_title;
      NKBoldTextView tvSecondarySectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondarySectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_gender;
      NKNormalTextView tvShowGender = ViewBindings.findChildViewById(rootView, id);
      if (tvShowGender == null) {
        break missingId;
      }

      id = R.id.tv_showto_section_title;
      NKBoldTextView tvShowtoSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowtoSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      NKNormalTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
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

      id = R.id.vg_action;
      FrameLayout vgAction = ViewBindings.findChildViewById(rootView, id);
      if (vgAction == null) {
        break missingId;
      }

      id = R.id.vg_content;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vg_header;
      FrameLayout vgHeader = ViewBindings.findChildViewById(rootView, id);
      if (vgHeader == null) {
        break missingId;
      }

      id = R.id.vg_primary_options;
      LinearLayout vgPrimaryOptions = ViewBindings.findChildViewById(rootView, id);
      if (vgPrimaryOptions == null) {
        break missingId;
      }

      // This cast runs before the vg_showto_options lookup, so a root of the wrong type throws
      // ClassCastException even if that child is also missing.
      ConstraintLayout vgRoot = (ConstraintLayout) rootView;

      id = R.id.vg_showto_options;
      LinearLayout vgShowtoOptions = ViewBindings.findChildViewById(rootView, id);
      if (vgShowtoOptions == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; rootView is passed twice, once as the
      // root and once as vgRoot.
      return new LiRegisteringGenderSlideBinding((ConstraintLayout) rootView, btAction, svContent,
          swShowGender, tvPrimarySectionTitle, tvSecondarySectionTitle, tvShowGender,
          tvShowtoSectionTitle, tvTerms, tvTitle, vWave, vgAction, vgContent, vgHeader,
          vgPrimaryOptions, vgRoot, vgShowtoOptions);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces here, at bind time, naming the missing view, rather than later as a
    // null field on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
