/*
 * Gives typed, non-null access to the views of the fr_discover layout. inflate builds the tree
 * from R.layout.fr_discover and passes its root to bind, which looks up each required child by id
 * in a fixed order. The holder is built only when every lookup succeeds; the first missing id
 * stops the lookups and raises a NullPointerException that names it. The reconnect area is exposed
 * as its own LayoutReconnectForTabsBinding rather than as a raw view.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.SFTabLayout;

public final class FrDiscoverBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvDiscover;

  @NonNull
  public final SwipeRefreshLayout srlDiscover;

  @NonNull
  public final SFTabLayout tlDiscover;

  @NonNull
  public final FrameLayout vgDiscover;

  @NonNull
  public final LayoutReconnectForTabsBinding vgReconnect;

  private FrDiscoverBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvDiscover,
      @NonNull SwipeRefreshLayout srlDiscover, @NonNull SFTabLayout tlDiscover,
      @NonNull FrameLayout vgDiscover, @NonNull LayoutReconnectForTabsBinding vgReconnect) {
    this.rootView = rootView;
    this.rvDiscover = rvDiscover;
    this.srlDiscover = srlDiscover;
    this.tlDiscover = tlDiscover;
    this.vgDiscover = vgDiscover;
    this.vgReconnect = vgReconnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere; the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent.
    // The parent, if given, only supplies layout params. Attaching is done by hand below, so
    // passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fr_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrDiscoverBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so after a break it is the first missing one. For example, if
    // rv_discover is found but srl_discover is absent, id stays R.id.srl_discover and the message
    // names it.
    int id;
    missingId: {
      id = R.id.rv_discover;
      RecyclerView rvDiscover = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscover == null) {
        break missingId;
      }

      id = R.id.srl_discover;
      SwipeRefreshLayout srlDiscover = ViewBindings.findChildViewById(rootView, id);
      if (srlDiscover == null) {
        break missingId;
      }

      id = R.id.tl_discover;
      SFTabLayout tlDiscover = ViewBindings.findChildViewById(rootView, id);
      if (tlDiscover == null) {
        break missingId;
      }

      id = R.id.vg_discover;
      FrameLayout vgDiscover = ViewBindings.findChildViewById(rootView, id);
      if (vgDiscover == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      // The found view is handed to the nested binding, and the field stores that binding, not the
      // View.
      LayoutReconnectForTabsBinding binding_vgReconnect = LayoutReconnectForTabsBinding.bind(vgReconnect);

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new FrDiscoverBinding((LinearLayout) rootView, rvDiscover, srlDiscover, tlDiscover,
          vgDiscover, binding_vgReconnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
