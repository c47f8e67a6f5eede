/*
 * Provides typed access to the fr_views layout: a list, its swipe-refresh container, a banner area
 * with its button, and an included reconnect section. inflate creates the tree and calls bind,
 * which resolves five children in order and gives up at the first missing one with a
 * NullPointerException. The reconnect child is handed to its own binding class. The root is cast
 * to FrameLayout last.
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

public final class FrViewsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ICBoldButton btBanner;

  @NonNull
  public final RecyclerView rvViews;

  @NonNull
  public final SwipeRefreshLayout srlViews;

  @NonNull
  public final FrameLayout vgBanner;

  /**
   * Wraps the vg_reconnect child in its own binding, built during bind, so the inner views of that
   * section are reached through it.
   */
  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  private FrViewsBinding(@NonNull FrameLayout rootView, @NonNull ICBoldButton btBanner,
      @NonNull RecyclerView rvViews, @NonNull SwipeRefreshLayout srlViews,
      @NonNull FrameLayout vgBanner, @NonNull LayoutReconnectBinding vgReconnect) {
    this.rootView = rootView;
    this.btBanner = btBanner;
    this.rvViews = rvViews;
    this.srlViews = srlViews;
    this.vgBanner = vgBanner;
    this.vgReconnect = vgReconnect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrViewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrViewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here. With attachToParent true, parent must
    // be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.fr_views, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if srl_views is missing, bt_banner and rv_views are found first. id then stays at
   * srl_views, and vg_banner and vg_reconnect are never searched.
   */
  @NonNull
  public static FrViewsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block to report its resource name.
    int id;
    missingId: {
      id = R.id.bt_banner;
      ICBoldButton btBanner = ViewBindings.findChildViewById(rootView, id);
      if (btBanner == null) {
        break missingId;
      }

      id = R.id.rv_views;
      RecyclerView rvViews = ViewBindings.findChildViewById(rootView, id);
      if (rvViews == null) {
        break missingId;
      }

      id = R.id.srl_views;
      SwipeRefreshLayout srlViews = ViewBindings.findChildViewById(rootView, id);
      if (srlViews == null) {
        break missingId;
      }

      id = R.id.vg_banner;
      FrameLayout vgBanner = ViewBindings.findChildViewById(rootView, id);
      if (vgBanner == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      // Runs only once vg_reconnect is known to be non-null. The nested bind resolves that
      // section's own children.
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      // The root is cast to FrameLayout only here, after all five lookups pass. A root of another
      // type gives ClassCastException.
      return new FrViewsBinding((FrameLayout) rootView, btBanner, rvViews, srlViews, vgBanner,
          binding_vgReconnect);
    }
    // The message carries the full resource name, for example "com.zalrito:id/srl_views".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
