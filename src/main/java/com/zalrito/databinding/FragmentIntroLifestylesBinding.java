/*
 * Binds the fragment_intro_lifestyles layout to six typed fields, five plain views and one nested
 * LayoutReconnectBinding. Both inflate overloads end in bind. bind looks up the IDs in declaration
 * order and either builds the binding from all of them or throws a NullPointerException naming the
 * first ID it could not find.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;

public final class FragmentIntroLifestylesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btPrimaryAction;

  @NonNull
  public final Guideline headerGuideline;

  @NonNull
  public final AppCompatImageView ivLifestylesIntroHeader;

  @NonNull
  public final ParagraphRegularTextView tvText;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  /**
   * A LayoutReconnectBinding built in bind from the view under vg_reconnect, not that view itself.
   */
  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  private FragmentIntroLifestylesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btPrimaryAction, @NonNull Guideline headerGuideline,
      @NonNull AppCompatImageView ivLifestylesIntroHeader,
      @NonNull ParagraphRegularTextView tvText, @NonNull BiggerTitleTextView tvTitle,
      @NonNull LayoutReconnectBinding vgReconnect) {
    this.rootView = rootView;
    this.btPrimaryAction = btPrimaryAction;
    this.headerGuideline = headerGuideline;
    this.ivLifestylesIntroHeader = ivLifestylesIntroHeader;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.vgReconnect = vgReconnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroLifestylesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntroLifestylesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the explicit addView, not by the inflater; a true attachToParent with
    // a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_intro_lifestyles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Used for roots inflated elsewhere; the lookups go in the order bt_primary_action,
   * header_guideline, iv_lifestyles_intro_header, tv_text, tv_title, vg_reconnect.
   */
  @NonNull
  public static FragmentIntroLifestylesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.bt_primary_action;
      ICBoldButton btPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btPrimaryAction == null) {
        break missingId;
      }

      id = R.id.header_guideline;
      Guideline headerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (headerGuideline == null) {
        break missingId;
      }

      id = R.id.iv_lifestyles_intro_header;
      AppCompatImageView ivLifestylesIntroHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivLifestylesIntroHeader == null) {
        break missingId;
      }

      id = R.id.tv_text;
      ParagraphRegularTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BiggerTitleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every ID was found.
      return new FragmentIntroLifestylesBinding((ConstraintLayout) rootView, btPrimaryAction,
          headerGuideline, ivLifestylesIntroHeader, tvText, tvTitle, binding_vgReconnect);
    }
    // Runs only after a break; for example, if tv_text is absent, id still equals R.id.tv_text and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
