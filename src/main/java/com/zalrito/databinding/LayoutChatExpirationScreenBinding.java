/*
 * Binds layout_chat_expiration_screen, whose ConstraintLayout root holds a title, a timer, body
 * text and a text group, to final typed fields. inflate creates the tree and delegates to bind,
 * which checks each required child in order and throws naming the first one missing. The root is
 * exposed twice, through getRoot() and as vgChatExpirationScreen, and both are the same object.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalTextView;

public final class LayoutChatExpirationScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NKNormalTextView tvText;

  @NonNull
  public final NKBoldTextView tvTimer;

  @NonNull
  public final NKBoldTextView tvTitle;

  @NonNull
  public final ConstraintLayout vgChatExpirationScreen;

  @NonNull
  public final LinearLayout vgText;

  private LayoutChatExpirationScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull NKNormalTextView tvText, @NonNull NKBoldTextView tvTimer,
      @NonNull NKBoldTextView tvTitle, @NonNull ConstraintLayout vgChatExpirationScreen,
      @NonNull LinearLayout vgText) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
    this.vgChatExpirationScreen = vgChatExpirationScreen;
    this.vgText = vgText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatExpirationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatExpirationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides LayoutParams; attachment follows when attachToParent is true, which
    // then requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_chat_expiration_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatExpirationScreenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // The order is tv_text, tv_timer, tv_title, vg_text; for a tree lacking both tv_timer and
    // vg_text, the message names only tv_timer.
    missingId: {
      id = R.id.tv_text;
      NKNormalTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      NKBoldTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // tv_title is searched for only under this rootView, so the same id used in another layout
      // does not interfere.
      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No lookup here: the root is this view, so it is cast, and a root that is not a
      // ConstraintLayout throws ClassCastException before vg_text is checked.
      ConstraintLayout vgChatExpirationScreen = (ConstraintLayout) rootView;

      id = R.id.vg_text;
      LinearLayout vgText = ViewBindings.findChildViewById(rootView, id);
      if (vgText == null) {
        break missingId;
      }

      return new LayoutChatExpirationScreenBinding((ConstraintLayout) rootView, tvText, tvTimer,
          tvTitle, vgChatExpirationScreen, vgText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
