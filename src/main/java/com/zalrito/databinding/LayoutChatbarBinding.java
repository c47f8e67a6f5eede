/*
 * Binds the layout_chatbar layout's message input and send button to typed fields, with the root
 * ConstraintLayout also kept as vgChatInput. inflate creates the tree and passes its root to bind.
 * bind finds et_message and then ib_send, stops at the first one absent, and throws a
 * NullPointerException naming it. Once both are found, the root is cast and the private
 * constructor stores all four references.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.SFNormalEditText;

/**
 * This class contains a convenient reference to all Views in the View hierarchy by ID.
 */
public final class LayoutChatbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SFNormalEditText etMessage;

  @NonNull
  public final AppCompatImageButton ibSend;

  /**
   * The root under a second name; it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout vgChatInput;

  private LayoutChatbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull SFNormalEditText etMessage, @NonNull AppCompatImageButton ibSend,
      @NonNull ConstraintLayout vgChatInput) {
    this.rootView = rootView;
    this.etMessage = etMessage;
    this.ibSend = ibSend;
    this.vgChatInput = vgChatInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only. Attaching is done afterwards so both paths reach the
    // same bind call.
    View root = inflater.inflate(R.layout.layout_chatbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id holds the lookup in progress, so if et_message is missing the message names it and
      // ib_send is never searched.
      id = R.id.et_message;
      SFNormalEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.ib_send;
      AppCompatImageButton ibSend = ViewBindings.findChildViewById(rootView, id);
      if (ibSend == null) {
        break missingId;
      }

      // The root fills this field directly. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout vgChatInput = (ConstraintLayout) rootView;

      // The root is passed both as rootView and as vgChatInput.
      return new LayoutChatbarBinding((ConstraintLayout) rootView, etMessage, ibSend, vgChatInput);
    }
    // Reached only via a break; it builds the message from the failing id's package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
