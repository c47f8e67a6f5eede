/*
 * Gives typed access to the fifteen ID-bearing views of the fr_report_details layout, whose root
 * must be a ConstraintLayout. The inflate overloads create the view tree and hand it to bind. bind
 * looks up every view by ID in a fixed order and either builds one immutable holder or throws on
 * the first ID it cannot find. Callers therefore get either a complete binding with every field
 * non-null or an exception, never a partly filled one. The vg_reconnect entry is wrapped in its
 * own LayoutReconnectBinding rather than kept as a plain View.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKNormalEditText;
import com.zalrito.widget.SFNormalMultilineEditText;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;

public final class FrReportDetailsBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btPrimary;

  @NonNull
  public final ICBoldButton btSecondary;

  @NonNull
  public final SFNormalMultilineEditText etDetails;

  @NonNull
  public final NKNormalEditText etEmail;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final FunctionalBoldTextView tvDetailsSection;

  @NonNull
  public final FunctionalBoldTextView tvEmailSection;

  @NonNull
  public final FunctionalRegularTextView tvInfo;

  @NonNull
  public final ParagraphRegularTextView tvSubtitle;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  @NonNull
  public final LinearLayout vgButtons;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * Nested binding for the vg_reconnect subtree; the views inside it are reached through this
   * object, not through fields of this class.
   */
  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  @NonNull
  public final FrameLayout vgToolbar;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null before calling this.
   */
  private FrReportDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ICBoldButton btPrimary,
      @NonNull ICBoldButton btSecondary, @NonNull SFNormalMultilineEditText etDetails,
      @NonNull NKNormalEditText etEmail, @NonNull AppCompatImageButton ibClose,
      @NonNull ScrollView svContent, @NonNull FunctionalBoldTextView tvDetailsSection,
      @NonNull FunctionalBoldTextView tvEmailSection, @NonNull FunctionalRegularTextView tvInfo,
      @NonNull ParagraphRegularTextView tvSubtitle, @NonNull BiggerTitleTextView tvTitle,
      @NonNull LinearLayout vgButtons, @NonNull LinearLayout vgContent,
      @NonNull LayoutReconnectBinding vgReconnect, @NonNull FrameLayout vgToolbar) {
    this.rootView = rootView;
    this.btPrimary = btPrimary;
    this.btSecondary = btSecondary;
    this.etDetails = etDetails;
    this.etEmail = etEmail;
    this.ibClose = ibClose;
    this.svContent = svContent;
    this.tvDetailsSection = tvDetailsSection;
    this.tvEmailSection = tvEmailSection;
    this.tvInfo = tvInfo;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vgButtons = vgButtons;
    this.vgContent = vgContent;
    this.vgReconnect = vgReconnect;
    this.vgToolbar = vgToolbar;
  }

  /**
   * Returns the same View that was given to bind, typed as the ConstraintLayout it was cast to
   * there.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrReportDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no parent-derived layout params; the
    // caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrReportDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; passing parent
    // still lets it build layout params for the root from the parent's type, and attaching is done
    // below by hand.
    View root = inflater.inflate(R.layout.fr_report_details, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws after the root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * Works on any View whose subtree holds the required IDs, not only one made by inflate; rootView
   * itself must be a ConstraintLayout because of the cast in the return.
   */
  @NonNull
  public static FrReportDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.bt_primary;
      // The generic result is assigned to the declared type, so an ID on a view of another class
      // fails with a ClassCastException here rather than in the null check.
      ICBoldButton btPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btPrimary == null) {
        break missingId;
      }

      id = R.id.bt_secondary;
      ICBoldButton btSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btSecondary == null) {
        break missingId;
      }

      id = R.id.et_details;
      SFNormalMultilineEditText etDetails = ViewBindings.findChildViewById(rootView, id);
      if (etDetails == null) {
        break missingId;
      }

      id = R.id.et_email;
      NKNormalEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ib_close;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_details_section;
      FunctionalBoldTextView tvDetailsSection = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsSection == null) {
        break missingId;
      }

      id = R.id.tv_email_section;
      FunctionalBoldTextView tvEmailSection = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailSection == null) {
        break missingId;
      }

      id = R.id.tv_info;
      FunctionalRegularTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      ParagraphRegularTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BiggerTitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_buttons;
      LinearLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      id = R.id.vg_content;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      // Looked up as a plain View because only its subtree matters; LayoutReconnectBinding.bind
      // below resolves the views inside it.
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      // The nested bind runs before vg_toolbar is checked, so any exception from it surfaces ahead
      // of a missing vg_toolbar.
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      id = R.id.vg_toolbar;
      FrameLayout vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new FrReportDetailsBinding((ConstraintLayout) rootView, btPrimary, btSecondary,
          etDetails, etEmail, ibClose, svContent, tvDetailsSection, tvEmailSection, tvInfo,
          tvSubtitle, tvTitle, vgButtons, vgContent, binding_vgReconnect, vgToolbar);
    }
    // getResourceName returns package:type/entry, so a missing et_email gives "Missing required
    // view with ID: com.zalrito:id/et_email".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means every caller of bind and inflate gets either a full
    // binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
