/*
 * Binds the chat placeholder layout's root group, photo, match icon and description views to
 * ChatPlaceholderController. It forwards photo clicks, through a Butterknife debouncing listener,
 * to onPhotoClicked. unbind() may run once: it nulls the fields, detaches the photo listener and
 * throws if called again.
 */
package com.zalrito.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class ChatPlaceholderController_ViewBinding implements Unbinder {
  private ChatPlaceholderController target;

  /**
   * Only the photo has a click handler, so it is the only view kept for unbind() to detach.
   */
  private View photoView;

  public ChatPlaceholderController_ViewBinding(final ChatPlaceholderController target,
      View source) {
    this.target = target;

    View view;
    target.mRootGroup = Utils.findRequiredViewAsType(source, R.id.vg_chat_placeholder, "field 'mRootGroup'", ViewGroup.class);
    // The photo is looked up as a plain View and then cast so that one lookup serves both the
    // field and the click listener, and a type mismatch still reports the field name.
    view = Utils.findRequiredView(source, R.id.iv_chat_placeholder_photo, "field 'mScreenPhotoImageView' and method 'onPhotoClicked'");
    target.mScreenPhotoImageView = Utils.castView(view, R.id.iv_chat_placeholder_photo, "field 'mScreenPhotoImageView'", ImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoClicked();
      }
    });
    target.mMatchIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_chat_placeholder_match_icon, "field 'mMatchIconImageView'", ImageView.class);
    target.mScreenDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_chat_placeholder_text, "field 'mScreenDescriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatPlaceholderController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootGroup = null;
    target.mScreenPhotoImageView = null;
    target.mMatchIconImageView = null;
    target.mScreenDescriptionTextView = null;

    // Detaching the listener stops the photo view from calling onPhotoClicked on a controller
    // whose fields were just cleared.
    photoView.setOnClickListener(null);
    photoView = null;
  }
}
