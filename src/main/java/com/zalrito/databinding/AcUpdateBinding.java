/*
 * Holds direct references to the views of the ac_update layout. The inflate overloads build that
 * layout and delegate to bind, which finds five child views in order, reuses the root as the
 * content group, and stops at the first missing id with a NullPointerException that names it.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;

public final class AcUpdateBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. vgContent points to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btPrimaryAction;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ParagraphRegularTextView tvText;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  /**
   * Not looked up: bind assigns the cast root here, so this is the layout's top-level view.
   */
  @NonNull
  public final ConstraintLayout vgContent;

  private AcUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull ICBoldButton btPrimaryAction,
      @NonNull AppCompatImageButton ibClose, @NonNull AppCompatImageView ivIcon,
      @NonNull ParagraphRegularTextView tvText, @NonNull BiggerTitleTextView tvTitle,
      @NonNull ConstraintLayout vgContent) {
    this.rootView = rootView;
    this.btPrimaryAction = btPrimaryAction;
    this.ibClose = ibClose;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so root is the layout's own root. Attaching happens just below
    // only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.ac_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcUpdateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Each failed lookup jumps past the return with id still set to the failing id.
    missingId: {
      id = R.id.bt_primary_action;
      ICBoldButton btPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (btPrimaryAction == null) {
        break missingId;
      }

      id = R.id.ib_close;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      // The root stands in for vg_content. A root that is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-view error.
      ConstraintLayout vgContent = (ConstraintLayout) rootView;

      return new AcUpdateBinding((ConstraintLayout) rootView, btPrimaryAction, ibClose, ivIcon,
          tvText, tvTitle, vgContent);
    }
    // Example: if iv_icon is missing, the message ends with the full resource name of iv_icon. Any
    // later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
