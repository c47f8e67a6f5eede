/*
 * Binds a match alert popup: a close button, five photo views, a titles container and a nested
 * chat bar binding, under a ConstraintLayout root. inflate inflates without attaching, adds the
 * root to the parent on request, and calls bind. bind looks children up by id in order, wraps the
 * chat input view in its own LayoutChatbarBinding before continuing, and throws with the first
 * missing id's resource name. The root is stored twice, as rootView and vgMatchRoot.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.view.RoundedImageView;

public final class MatchAlertPopupFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton ibClose;

  /**
   * Only photo slot 0 is a plain AppCompatImageView; slots 1 through 4 are RoundedImageView, so
   * the layout must use those types for each id.
   */
  @NonNull
  public final AppCompatImageView ivPhoto0;

  @NonNull
  public final RoundedImageView ivPhoto1;

  @NonNull
  public final RoundedImageView ivPhoto2;

  @NonNull
  public final RoundedImageView ivPhoto3;

  @NonNull
  public final RoundedImageView ivPhoto4;

  /**
   * A nested binding rather than a View; the chat bar's root view is reachable through its
   * getRoot.
   */
  @NonNull
  public final LayoutChatbarBinding vgChatInput;

  @NonNull
  public final ConstraintLayout vgMatchRoot;

  @NonNull
  public final LinearLayout vgTitles;

  private MatchAlertPopupFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton ibClose, @NonNull AppCompatImageView ivPhoto0,
      @NonNull RoundedImageView ivPhoto1, @NonNull RoundedImageView ivPhoto2,
      @NonNull RoundedImageView ivPhoto3, @NonNull RoundedImageView ivPhoto4,
      @NonNull LayoutChatbarBinding vgChatInput, @NonNull ConstraintLayout vgMatchRoot,
      @NonNull LinearLayout vgTitles) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.ivPhoto0 = ivPhoto0;
    this.ivPhoto1 = ivPhoto1;
    this.ivPhoto2 = ivPhoto2;
    this.ivPhoto3 = ivPhoto3;
    this.ivPhoto4 = ivPhoto4;
    this.vgChatInput = vgChatInput;
    this.vgMatchRoot = vgMatchRoot;
    this.vgTitles = vgTitles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchAlertPopupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchAlertPopupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.match_alert_popup_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchAlertPopupFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ib_close;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.iv_photo_0;
      AppCompatImageView ivPhoto0 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto0 == null) {
        break missingId;
      }

      id = R.id.iv_photo_1;
      RoundedImageView ivPhoto1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto1 == null) {
        break missingId;
      }

      id = R.id.iv_photo_2;
      RoundedImageView ivPhoto2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto2 == null) {
        break missingId;
      }

      id = R.id.iv_photo_3;
      RoundedImageView ivPhoto3 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto3 == null) {
        break missingId;
      }

      id = R.id.iv_photo_4;
      RoundedImageView ivPhoto4 = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto4 == null) {
        break missingId;
      }

      // The included chat bar is first found as a plain View, so only its presence is checked here
      // before it is handed to LayoutChatbarBinding.bind.
      id = R.id.vg_chat_input;
      View vgChatInput = ViewBindings.findChildViewById(rootView, id);
      if (vgChatInput == null) {
        break missingId;
      }
      // Runs before vg_titles is looked up, so whatever this nested bind does with the chat bar's
      // contents happens before the titles check.
      LayoutChatbarBinding binding_vgChatInput = LayoutChatbarBinding.bind(vgChatInput);

      // Cast rather than looked up, because vgMatchRoot is the root itself.
      ConstraintLayout vgMatchRoot = (ConstraintLayout) rootView;

      id = R.id.vg_titles;
      LinearLayout vgTitles = ViewBindings.findChildViewById(rootView, id);
      if (vgTitles == null) {
        break missingId;
      }

      // Passes the nested binding rather than the raw vgChatInput view, so callers reach the chat
      // bar through that binding.
      return new MatchAlertPopupFragmentBinding((ConstraintLayout) rootView, ibClose, ivPhoto0,
          ivPhoto1, ivPhoto2, ivPhoto3, ivPhoto4, binding_vgChatInput, vgMatchRoot, vgTitles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
