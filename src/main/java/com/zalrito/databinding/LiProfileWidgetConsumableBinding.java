/*
 * Holds typed references to the views of the li_profile_widget_consumable layout, a
 * ConstraintLayout root with a button, body text and a title. bind looks up those three children,
 * then reuses the root itself as vgContent, so the holder has five fields but only three ID
 * lookups. Both inflate overloads feed bind, and a holder is returned only when all three lookups
 * succeed.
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
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LiProfileWidgetConsumableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final NKNormalTextView tvText;

  @NonNull
  public final NKBoldTextView tvTitle;

  /**
   * Points at the same object as rootView, so changes made through vgContent, such as padding or
   * visibility, apply to the whole root.
   */
  @NonNull
  public final ConstraintLayout vgContent;

  private LiProfileWidgetConsumableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull NKNormalTextView tvText,
      @NonNull NKBoldTextView tvTitle, @NonNull ConstraintLayout vgContent) {
    this.rootView = rootView;
    this.btAction = btAction;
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
  public static LiProfileWidgetConsumableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiProfileWidgetConsumableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attachment happens by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.li_profile_widget_consumable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiProfileWidgetConsumableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.tv_text;
      NKNormalTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root layout doubles as the content group
      ConstraintLayout vgContent = (ConstraintLayout) rootView;

      return new LiProfileWidgetConsumableBinding((ConstraintLayout) rootView, btAction, tvText,
          tvTitle, vgContent);
    }
    // vgContent needs no check, so the name reported here is always bt_action, tv_text or
    // tv_title, whichever was first not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
