/*
 * Binds the fr_profile_prompt layout to typed fields, one per view. inflate inflates the layout
 * and forwards the root to bind. bind checks seven child views by id in order and throws on the
 * first one that is absent, naming it. The root must be a ConstraintLayout; it is stored as
 * rootView and again as vgContent, so both fields refer to one view.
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
import com.zalrito.widget.v5.FunctionalBoldTextView;
import com.zalrito.widget.v5.FunctionalRegularTextView;
import com.zalrito.widget.v5.RedactionMultilineEditText;

public final class FrProfilePromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btPrimary;

  @NonNull
  public final RedactionMultilineEditText etText;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final FunctionalRegularTextView tvCounter;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  /**
   * vBackground and vKeyboard are typed as plain View, so bind accepts any view class carrying
   * those ids.
   */
  @NonNull
  public final View vBackground;

  @NonNull
  public final View vKeyboard;

  /**
   * Set by a cast of the root in bind, not by an id lookup; it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout vgContent;

  /**
   * Only bind calls this constructor. The argument order must match, since vBackground and
   * vKeyboard share the type View and a swap would still compile.
   */
  private FrProfilePromptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btPrimary, @NonNull RedactionMultilineEditText etText,
      @NonNull AppCompatImageView ivIcon, @NonNull FunctionalRegularTextView tvCounter,
      @NonNull FunctionalBoldTextView tvTitle, @NonNull View vBackground, @NonNull View vKeyboard,
      @NonNull ConstraintLayout vgContent) {
    this.rootView = rootView;
    this.btPrimary = btPrimary;
    this.etText = etText;
    this.ivIcon = ivIcon;
    this.tvCounter = tvCounter;
    this.tvTitle = tvTitle;
    this.vBackground = vBackground;
    this.vKeyboard = vKeyboard;
    this.vgContent = vgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrProfilePromptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrProfilePromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call yields the layout root. If attachToParent is true, the
    // next step calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_profile_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrProfilePromptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is written before each lookup, a break leaves it set to the failing view's id. If
    // only et_text is missing, bt_primary passes and the message names et_text.
    missingId: {
      id = R.id.bt_primary;
      ICBoldButton btPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btPrimary == null) {
        break missingId;
      }

      id = R.id.et_text;
      RedactionMultilineEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_counter;
      FunctionalRegularTextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_background;
      View vBackground = ViewBindings.findChildViewById(rootView, id);
      if (vBackground == null) {
        break missingId;
      }

      id = R.id.v_keyboard;
      View vKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (vKeyboard == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this line is reached only
      // after all seven lookups succeed.
      ConstraintLayout vgContent = (ConstraintLayout) rootView;

      return new FrProfilePromptBinding((ConstraintLayout) rootView, btPrimary, etText, ivIcon,
          tvCounter, tvTitle, vBackground, vKeyboard, vgContent);
    }
    // getResourceName expands the id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
