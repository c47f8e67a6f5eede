/*
 * Holds typed references to the fr_superlike_instead_prompt layout: cancel, like and superlike
 * buttons, an icon, body text and a title under a ConstraintLayout root. inflate builds the tree
 * from the resource and passes its root to bind. bind looks up six children by id in order and
 * builds the binding only when all six are found; the first miss throws. vgContent is the root
 * itself rather than a looked-up child.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.BiggerTitleTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;

public final class FrSuperlikeInsteadPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btCancel;

  @NonNull
  public final ICBoldButton btLike;

  @NonNull
  public final ICBoldButton btSuperlike;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final ParagraphRegularTextView tvText;

  @NonNull
  public final BiggerTitleTextView tvTitle;

  /**
   * Refers to the same ConstraintLayout as rootView, since bind sets both from the one cast root.
   */
  @NonNull
  public final ConstraintLayout vgContent;

  private FrSuperlikeInsteadPromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btCancel, @NonNull ICBoldButton btLike,
      @NonNull ICBoldButton btSuperlike, @NonNull AppCompatImageView ivIcon,
      @NonNull ParagraphRegularTextView tvText, @NonNull BiggerTitleTextView tvTitle,
      @NonNull ConstraintLayout vgContent) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btLike = btLike;
    this.btSuperlike = btSuperlike;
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
  public static FrSuperlikeInsteadPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no container layout params apply and the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSuperlikeInsteadPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params because attach is false. This keeps the return
    // value the layout's root, whatever attachToParent says.
    View root = inflater.inflate(R.layout.fr_superlike_instead_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSuperlikeInsteadPromptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Order matters for the report: the three buttons are checked first, so a layout missing
    // bt_like and iv_icon reports bt_like.
    missingId: {
      id = R.id.bt_cancel;
      ICBoldButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_like;
      ICBoldButton btLike = ViewBindings.findChildViewById(rootView, id);
      if (btLike == null) {
        break missingId;
      }

      id = R.id.bt_superlike;
      ICBoldButton btSuperlike = ViewBindings.findChildViewById(rootView, id);
      if (btSuperlike == null) {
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

      // No lookup is made for the content container; the root is reused, and a
      // non-ConstraintLayout root throws ClassCastException.
      ConstraintLayout vgContent = (ConstraintLayout) rootView;

      return new FrSuperlikeInsteadPromptBinding((ConstraintLayout) rootView, btCancel, btLike,
          btSuperlike, ivIcon, tvText, tvTitle, vgContent);
    }
    // Only reached via a break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
