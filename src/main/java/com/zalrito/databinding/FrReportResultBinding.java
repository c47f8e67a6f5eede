/*
 * Gives typed access to the eight ID-bearing views of the fr_report_result layout, whose root is
 * cast to ConstraintLayout. inflate builds the tree and passes it to bind. bind checks each ID in
 * a fixed order and throws on the first one missing, so a returned binding always has all eight
 * fields set. No nested binding is involved, so every field is a direct view reference.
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
import com.zalrito.widget.v5.FunctionalExtraBoldTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;

public final class FrReportResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btPrimary;

  @NonNull
  public final ICBoldButton btSecondary;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final ParagraphRegularTextView tvSubtitle;

  @NonNull
  public final FunctionalExtraBoldTextView tvTitle;

  @NonNull
  public final LinearLayout vgButtons;

  @NonNull
  public final FrameLayout vgToolbar;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private FrReportResultBinding(@NonNull ConstraintLayout rootView, @NonNull ICBoldButton btPrimary,
      @NonNull ICBoldButton btSecondary, @NonNull AppCompatImageButton ibClose,
      @NonNull ScrollView svContent, @NonNull ParagraphRegularTextView tvSubtitle,
      @NonNull FunctionalExtraBoldTextView tvTitle, @NonNull LinearLayout vgButtons,
      @NonNull FrameLayout vgToolbar) {
    this.rootView = rootView;
    this.btPrimary = btPrimary;
    this.btSecondary = btSecondary;
    this.ibClose = ibClose;
    this.svContent = svContent;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vgButtons = vgButtons;
    this.vgToolbar = vgToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrReportResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrReportResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below; parent is passed only so the inflater can give the
    // root layout params suited to that parent.
    View root = inflater.inflate(R.layout.fr_report_result, parent, false);
    // parent must be non-null whenever attachToParent is true, as addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true and a view is missing, bind throws after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any View whose subtree has these IDs; the view itself must be a ConstraintLayout or
   * the cast on return fails.
   */
  @NonNull
  public static FrReportResultBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.bt_primary;
      ICBoldButton btPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btPrimary == null) {
        break missingId;
      }

      id = R.id.bt_secondary;
      ICBoldButton btSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btSecondary == null) {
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

      id = R.id.tv_subtitle;
      ParagraphRegularTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // Here tv_title is a FunctionalExtraBoldTextView, while FrReportDetailsBinding types its
      // tv_title as BiggerTitleTextView, so each layout must carry the class its own binding
      // expects.
      FunctionalExtraBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_buttons;
      LinearLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      id = R.id.vg_toolbar;
      FrameLayout vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null views.
      return new FrReportResultBinding((ConstraintLayout) rootView, btPrimary, btSecondary, ibClose,
          svContent, tvSubtitle, tvTitle, vgButtons, vgToolbar);
    }
    // A missing ib_close, for example, gives "Missing required view with ID:
    // com.zalrito:id/ib_close".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null is what keeps the @NonNull promise of every field and of
    // bind itself.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
