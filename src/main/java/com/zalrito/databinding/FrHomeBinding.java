/*
 * Binds the home layout, R.layout.fr_home, whose ConstraintLayout root holds a RecyclerView, a
 * status-bar View and three included blocks exposed as their own bindings. inflate and bind share
 * one path: the tree is inflated without attaching, optionally added to the parent, and then bind
 * resolves the five children in declaration order. A missing child aborts with its resource name.
 * Three of the five are wrapped by their nested bind methods before the object is built.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;

public final class FrHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView homeRecyclerView;

  /**
   * Kept as a plain View, so only View-level operations such as sizing or visibility are available
   * without casting.
   */
  @NonNull
  public final View homeStatusBar;

  @NonNull
  public final LayoutLocationPermissionBinding layoutLocationPermission;

  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  @NonNull
  public final LayoutEnjoyWidgetBinding vgWidget;

  private FrHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView homeRecyclerView, @NonNull View homeStatusBar,
      @NonNull LayoutLocationPermissionBinding layoutLocationPermission,
      @NonNull LayoutReconnectBinding vgReconnect, @NonNull LayoutEnjoyWidgetBinding vgWidget) {
    this.rootView = rootView;
    this.homeRecyclerView = homeRecyclerView;
    this.homeStatusBar = homeStatusBar;
    this.layoutLocationPermission = layoutLocationPermission;
    this.vgReconnect = vgReconnect;
    this.vgWidget = vgWidget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrHomeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.homeRecyclerView;
      RecyclerView homeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeRecyclerView == null) {
        break missingId;
      }

      id = R.id.home_status_bar;
      View homeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (homeStatusBar == null) {
        break missingId;
      }

      // Each included block takes two steps: find its View by ID, then wrap it with the matching
      // binding's bind. The order here (location permission, then reconnect, then widget) decides
      // which missing ID is reported first.
      id = R.id.layout_location_permission;
      View layoutLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationPermission == null) {
        break missingId;
      }
      LayoutLocationPermissionBinding binding_layoutLocationPermission = LayoutLocationPermissionBinding.bind(layoutLocationPermission);

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      id = R.id.vg_widget;
      View vgWidget = ViewBindings.findChildViewById(rootView, id);
      if (vgWidget == null) {
        break missingId;
      }
      LayoutEnjoyWidgetBinding binding_vgWidget = LayoutEnjoyWidgetBinding.bind(vgWidget);

      // The root must be a ConstraintLayout for this cast. The constructor stores the nested
      // bindings, not their Views.
      return new FrHomeBinding((ConstraintLayout) rootView, homeRecyclerView, homeStatusBar,
          binding_layoutLocationPermission, binding_vgReconnect, binding_vgWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
