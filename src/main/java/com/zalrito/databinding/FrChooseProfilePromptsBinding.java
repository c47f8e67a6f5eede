/*
 * Binds the fr_choose_profile_prompts layout, whose root is a FrameLayout. inflate builds the tree
 * from R.layout.fr_choose_profile_prompts and passes its root to bind. bind finds eight views by
 * id in a fixed order and fails with the name of the first absent one. The reconnect include is
 * wrapped in a LayoutReconnectBinding, so its inner views are read through vgReconnect rather than
 * through fields of this class.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class FrChooseProfilePromptsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final RecyclerView rvQuestions;

  @NonNull
  public final RecyclerView rvTabs;

  @NonNull
  public final SwipeRefreshLayout srlQuestions;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  /**
   * Typed as plain View, so bind accepts whatever view class carries v_statusbar.
   */
  @NonNull
  public final View vStatusbar;

  /**
   * Holds a LayoutReconnectBinding, while the chat and discovering bindings wrap their reconnect
   * include in LayoutReconnectForTabsBinding.
   */
  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  @NonNull
  public final LinearLayout vgToolbar;

  private FrChooseProfilePromptsBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton ibClose, @NonNull RecyclerView rvQuestions,
      @NonNull RecyclerView rvTabs, @NonNull SwipeRefreshLayout srlQuestions,
      @NonNull FunctionalBoldTextView tvTitle, @NonNull View vStatusbar,
      @NonNull LayoutReconnectBinding vgReconnect, @NonNull LinearLayout vgToolbar) {
    this.rootView = rootView;
    this.ibClose = ibClose;
    this.rvQuestions = rvQuestions;
    this.rvTabs = rvTabs;
    this.srlQuestions = srlQuestions;
    this.tvTitle = tvTitle;
    this.vStatusbar = vStatusbar;
    this.vgReconnect = vgReconnect;
    this.vgToolbar = vgToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrChooseProfilePromptsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrChooseProfilePromptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so that bind receives the layout root; with attach set to
    // true, inflate would return the parent.
    View root = inflater.inflate(R.layout.fr_choose_profile_prompts, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrChooseProfilePromptsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every search, so when a lookup returns null and breaks out, id
    // identifies that view. If rv_tabs were absent, ib_close and rv_questions would already be
    // resolved and the message would name rv_tabs.
    missingId: {
      id = R.id.ib_close;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.rv_questions;
      RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestions == null) {
        break missingId;
      }

      id = R.id.rv_tabs;
      RecyclerView rvTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvTabs == null) {
        break missingId;
      }

      id = R.id.srl_questions;
      SwipeRefreshLayout srlQuestions = ViewBindings.findChildViewById(rootView, id);
      if (srlQuestions == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_statusbar;
      View vStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusbar == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      // The nested binding is built before vg_toolbar is checked, so a missing toolbar still fails
      // after the include has been bound; that nested binding is then dropped when the break runs.
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      id = R.id.vg_toolbar;
      LinearLayout vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }

      // The unchecked cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FrChooseProfilePromptsBinding((FrameLayout) rootView, ibClose, rvQuestions, rvTabs,
          srlQuestions, tvTitle, vStatusbar, binding_vgReconnect, vgToolbar);
    }
    // Only reached through a break; the resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
