/*
 * Binds the fr_profile_old layout, with a FrameLayout root, to typed references for a
 * RecyclerView, a SwipeRefreshLayout, a LinearLayout group and an included reconnect section.
 * inflate builds the tree and passes it to bind, which resolves each child in a fixed order and
 * throws on the first missing id. The included section is stored as its own
 * LayoutReconnectForTabsBinding rather than a raw View, so callers reach it through that nested
 * binding.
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

public final class FrProfileOldBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvMenu;

  @NonNull
  public final SwipeRefreshLayout srlMenu;

  @NonNull
  public final LinearLayout vgList;

  @NonNull
  public final LayoutReconnectForTabsBinding vgReconnect;

  private FrProfileOldBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvMenu,
      @NonNull SwipeRefreshLayout srlMenu, @NonNull LinearLayout vgList,
      @NonNull LayoutReconnectForTabsBinding vgReconnect) {
    this.rootView = rootView;
    this.rvMenu = rvMenu;
    this.srlMenu = srlMenu;
    this.vgList = vgList;
    this.vgReconnect = vgReconnect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrProfileOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrProfileOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_profile_old, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly;
    // the inflate call itself never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrProfileOldBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.rv_menu;
      RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
      if (rvMenu == null) {
        break missingId;
      }

      id = R.id.srl_menu;
      SwipeRefreshLayout srlMenu = ViewBindings.findChildViewById(rootView, id);
      if (srlMenu == null) {
        break missingId;
      }

      id = R.id.vg_list;
      LinearLayout vgList = ViewBindings.findChildViewById(rootView, id);
      if (vgList == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      // Looked up as a plain View and handed to LayoutReconnectForTabsBinding.bind only after this
      // null check, so that call never receives null.
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      LayoutReconnectForTabsBinding binding_vgReconnect = LayoutReconnectForTabsBinding.bind(vgReconnect);

      // The root is cast to FrameLayout; another root type throws ClassCastException before any
      // binding is returned.
      return new FrProfileOldBinding((FrameLayout) rootView, rvMenu, srlMenu, vgList,
          binding_vgReconnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
