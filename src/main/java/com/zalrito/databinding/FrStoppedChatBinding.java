/*
 * Holds typed references to the fr_stopped_chat layout: two buttons, a body text and a title, all
 * found by id under a ConstraintLayout root. inflate builds the tree and defers to bind. bind
 * fails with the first missing id, in declaration order, before any instance exists. vgContent is
 * not looked up; it is the root itself.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalExtraBoldTextView;
import com.zalrito.widget.v5.ParagraphRegularTextView;

public final class FrStoppedChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btPrimary;

  @NonNull
  public final ICBoldButton btSecondary;

  @NonNull
  public final ParagraphRegularTextView tvText;

  @NonNull
  public final FunctionalExtraBoldTextView tvTitle;

  /**
   * Same object as rootView: bind assigns the cast root to it, so it is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout vgContent;

  private FrStoppedChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btPrimary, @NonNull ICBoldButton btSecondary,
      @NonNull ParagraphRegularTextView tvText, @NonNull FunctionalExtraBoldTextView tvTitle,
      @NonNull ConstraintLayout vgContent) {
    this.rootView = rootView;
    this.btPrimary = btPrimary;
    this.btSecondary = btSecondary;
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
  public static FrStoppedChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrStoppedChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the result is always the layout's root. The optional addView
    // below then needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_stopped_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrStoppedChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookup order decides the error: with both bt_secondary and tv_title missing, the message
    // names bt_secondary.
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

      id = R.id.tv_text;
      ParagraphRegularTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalExtraBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root serves as the content container, so no lookup is needed; a root that is not a
      // ConstraintLayout throws ClassCastException.
      ConstraintLayout vgContent = (ConstraintLayout) rootView;

      return new FrStoppedChatBinding((ConstraintLayout) rootView, btPrimary, btSecondary, tvText,
          tvTitle, vgContent);
    }
    // Only reached after a break, so id is always the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
