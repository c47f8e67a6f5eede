/*
 * Holds typed references to the sixteen child views of the fr_select_gender_extra layout, whose
 * root is a LinearLayout. A caller gets an instance from inflate, which inflates the layout and
 * passes its root to bind, or calls bind directly on a root it already has. bind looks up every
 * child by ID in a fixed order and either builds the binding from all of them or throws a
 * NullPointerException naming the first ID it could not find. After construction the object only
 * hands out these views and keeps no other state.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.ICSwitchCompat;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class FrSelectGenderExtraBinding implements ViewBinding {
  /**
   * Root of the bound layout, exposed only through getRoot; bind casts the given root to
   * LinearLayout, so a layout with any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btBack;

  @NonNull
  public final ICBoldButton btPrimaryAction;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final ICSwitchCompat swShowGender;

  @NonNull
  public final FunctionalBoldTextView tvPrimarySectionTitle;

  @NonNull
  public final FunctionalBoldTextView tvSecondarySectionTitle;

  @NonNull
  public final FunctionalRegularTextView tvShowGender;

  @NonNull
  public final FunctionalBoldTextView tvShowtoSectionTitle;

  @NonNull
  public final FunctionalRegularTextView tvSupport;

  @NonNull
  public final FunctionalRegularTextView tvTerms;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  /**
   * Typed as plain View because bind asks ViewBindings for a View, so no widget-specific methods
   * are available without a cast.
   */
  @NonNull
  public final View vStatusbar;

  @NonNull
  public final LinearLayout vgContent;

  @NonNull
  public final LinearLayout vgPrimaryOptions;

  @NonNull
  public final LinearLayout vgShowtoOptions;

  @NonNull
  public final LinearLayout vgToolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling; the constructor itself only stores them.
   */
  private FrSelectGenderExtraBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton btBack, @NonNull ICBoldButton btPrimaryAction,
      @NonNull ScrollView svContent, @NonNull ICSwitchCompat swShowGender,
      @NonNull FunctionalBoldTextView tvPrimarySectionTitle,
      @NonNull FunctionalBoldTextView tvSecondarySectionTitle,
      @NonNull FunctionalRegularTextView tvShowGender,
      @NonNull FunctionalBoldTextView tvShowtoSectionTitle,
      @NonNull FunctionalRegularTextView tvSupport, @NonNull FunctionalRegularTextView tvTerms,
      @NonNull FunctionalBoldTextView tvTitle, @NonNull View vStatusbar,
      @NonNull LinearLayout vgContent, @NonNull LinearLayout vgPrimaryOptions,
      @NonNull LinearLayout vgShowtoOptions, @NonNull LinearLayout vgToolbar) {
    this.rootView = rootView;
    this.btBack = btBack;
    this.btPrimaryAction = btPrimaryAction;
    this.svContent = svContent;
    this.swShowGender = swShowGender;
    this.tvPrimarySectionTitle = tvPrimarySectionTitle;
    this.tvSecondarySectionTitle = tvSecondarySectionTitle;
    this.tvShowGender = tvShowGender;
    this.tvShowtoSectionTitle = tvShowtoSectionTitle;
    this.tvSupport = tvSupport;
    this.tvTerms = tvTerms;
    this.tvTitle = tvTitle;
    this.vStatusbar = vStatusbar;
    this.vgContent = vgContent;
    this.vgPrimaryOptions = vgPrimaryOptions;
    this.vgShowtoOptions = vgShowtoOptions;
    this.vgToolbar = vgToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object on every call, namely the one that was passed to bind.
    return rootView;
  }

  @NonNull
  public static FrSelectGenderExtraBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's XML layout parameters are not resolved against any container
    // and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSelectGenderExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so it returns the layout root rather than the parent; a
    // non-null parent only supplies LayoutParams for that root.
    View root = inflater.inflate(R.layout.fr_select_gender_extra, parent, false);
    // Attachment is done by hand after inflating, so parent must be non-null whenever
    // attachToParent is true or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end in bind, so they share one lookup sequence and one failure mode.
    return bind(root);
  }

  @NonNull
  public static FrSelectGenderExtraBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup and breaks out of this labelled block on
    // null, so after the block id holds the ID that failed; only the first missing view is
    // reported.
    missingId: {
      id = R.id.bt_back;
      AppCompatImageButton btBack = ViewBindings.findChildViewById(rootView, id);
      if (btBack == null) {
        break missingId;
      }

      id = R.id.bt_primary_action;
      ICBoldButton btPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btPrimaryAction == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      // Example: if the layout lacks sw_show_gender, the lookups for bt_back, bt_primary_action
      // and sv_content succeed, id becomes R.id.sw_show_gender, this check breaks out, and the
      // exception names that ID.
      id = R.id.sw_show_gender;
      ICSwitchCompat swShowGender = ViewBindings.findChildViewById(rootView, id);
      if (swShowGender == null) {
        break missingId;
      }

      id = R.id.tv_primary_section_title;
      FunctionalBoldTextView tvPrimarySectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimarySectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_secondary_section_title;
      FunctionalBoldTextView tvSecondarySectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondarySectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_show_gender;
      FunctionalRegularTextView tvShowGender = ViewBindings.findChildViewById(rootView, id);
      if (tvShowGender == null) {
        break missingId;
      }

      id = R.id.tv_showto_section_title;
      FunctionalBoldTextView tvShowtoSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowtoSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_support;
      FunctionalRegularTextView tvSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSupport == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      FunctionalRegularTextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_statusbar;
      View vStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusbar == null) {
        break missingId;
      }

      id = R.id.vg_content;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vg_primary_options;
      LinearLayout vgPrimaryOptions = ViewBindings.findChildViewById(rootView, id);
      if (vgPrimaryOptions == null) {
        break missingId;
      }

      id = R.id.vg_showto_options;
      LinearLayout vgShowtoOptions = ViewBindings.findChildViewById(rootView, id);
      if (vgShowtoOptions == null) {
        break missingId;
      }

      id = R.id.vg_toolbar;
      LinearLayout vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned a view, so every constructor argument is
      // non-null as its annotation promises.
      return new FrSelectGenderExtraBinding((LinearLayout) rootView, btBack, btPrimaryAction,
          svContent, swShowGender, tvPrimarySectionTitle, tvSecondarySectionTitle, tvShowGender,
          tvShowtoSectionTitle, tvSupport, tvTerms, tvTitle, vStatusbar, vgContent, vgPrimaryOptions,
          vgShowtoOptions, vgToolbar);
    }
    // getResourceName turns the integer ID into its full resource name, of the form
    // package:type/entry, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null so the @NonNull return type holds; a layout missing any
    // required view fails here at bind time rather than later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
