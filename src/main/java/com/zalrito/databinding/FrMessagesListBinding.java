/*
 * Binds the fr_messages_list layout, exposing a banner button, the banner's FrameLayout, the
 * messages RecyclerView, a SwipeRefreshLayout and the reconnect sub-layout as a nested
 * LayoutReconnectForTabsBinding. inflate creates the views and passes the root to bind. bind
 * checks the five ids in a fixed order and builds the object only when all are present, otherwise
 * throwing with the name of the first one missing.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;

public final class FrMessagesListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ICBoldButton btBanner;

  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final SwipeRefreshLayout srlMessages;

  @NonNull
  public final FrameLayout vgBanner;

  /**
   * Nested binding created from the view under vg_reconnect, giving access to that sub-layout's
   * own children.
   */
  @NonNull
  public final LayoutReconnectForTabsBinding vgReconnect;

  /**
   * Called only from bind after every lookup has succeeded; the references are stored unchecked.
   */
  private FrMessagesListBinding(@NonNull FrameLayout rootView, @NonNull ICBoldButton btBanner,
      @NonNull RecyclerView rvMessages, @NonNull SwipeRefreshLayout srlMessages,
      @NonNull FrameLayout vgBanner, @NonNull LayoutReconnectForTabsBinding vgReconnect) {
    this.rootView = rootView;
    this.btBanner = btBanner;
    this.rvMessages = rvMessages;
    this.srlMessages = srlMessages;
    this.vgBanner = vgBanner;
    this.vgReconnect = vgReconnect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrMessagesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so bind receives the layout's root; when attachToParent is true
   * the root is added by hand, and a null parent then throws NullPointerException.
   */
  @NonNull
  public static FrMessagesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_messages_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMessagesListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order, so if rv_messages and vg_reconnect are both missing, the
      // message names rv_messages, which is checked first.
      id = R.id.bt_banner;
      ICBoldButton btBanner = ViewBindings.findChildViewById(rootView, id);
      if (btBanner == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.srl_messages;
      SwipeRefreshLayout srlMessages = ViewBindings.findChildViewById(rootView, id);
      if (srlMessages == null) {
        break missingId;
      }

      id = R.id.vg_banner;
      FrameLayout vgBanner = ViewBindings.findChildViewById(rootView, id);
      if (vgBanner == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      // Found as a plain View and then wrapped, so the nested binding does its own lookups inside
      // this subtree.
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      LayoutReconnectForTabsBinding binding_vgReconnect = LayoutReconnectForTabsBinding.bind(vgReconnect);

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new FrMessagesListBinding((FrameLayout) rootView, btBanner, rvMessages, srlMessages,
          vgBanner, binding_vgReconnect);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
