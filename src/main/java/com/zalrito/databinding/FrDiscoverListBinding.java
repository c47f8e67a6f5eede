/*
 * Binds the fr_discover_list layout, rooted in a CoordinatorLayout, to nine typed fields: an app
 * bar, a toolbar with back arrow and small title, an image, a swipe-refreshable list, an overlay
 * frame, and a nested reconnect binding. The two inflate overloads funnel into bind, which
 * resolves the views one by one in declaration order and stops at the first one it cannot find. A
 * successful bind returns a fully populated holder whose fields are final, so the view references
 * never change after construction.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;

public final class FrDiscoverListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout ablDiscover;

  @NonNull
  public final AppCompatImageButton ibLeftArrow;

  @NonNull
  public final AppCompatImageView ivDiscoverImage;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final SwipeRefreshLayout srlItems;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final NKBoldTextView tvSmallTitle;

  @NonNull
  public final FrameLayout vgOverlay;

  @NonNull
  public final LayoutReconnectForTabsBinding vgReconnect;

  private FrDiscoverListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout ablDiscover, @NonNull AppCompatImageButton ibLeftArrow,
      @NonNull AppCompatImageView ivDiscoverImage, @NonNull RecyclerView rvItems,
      @NonNull SwipeRefreshLayout srlItems, @NonNull Toolbar toolbar,
      @NonNull NKBoldTextView tvSmallTitle, @NonNull FrameLayout vgOverlay,
      @NonNull LayoutReconnectForTabsBinding vgReconnect) {
    this.rootView = rootView;
    this.ablDiscover = ablDiscover;
    this.ibLeftArrow = ibLeftArrow;
    this.ivDiscoverImage = ivDiscoverImage;
    this.rvItems = rvItems;
    this.srlItems = srlItems;
    this.toolbar = toolbar;
    this.tvSmallTitle = tvSmallTitle;
    this.vgOverlay = vgOverlay;
    this.vgReconnect = vgReconnect;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrDiscoverListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching; layout params the XML
    // root declares for a container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrDiscoverListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false keeps the returned View as the inflated root so bind can search
    // inside it. Attaching via addView afterwards has the same end result as letting the inflater
    // attach, but it keeps that return value.
    View root = inflater.inflate(R.layout.fr_discover_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrDiscoverListBinding bind(@NonNull View rootView) {
    // Each step below sets id before its lookup, so the throw after the block always knows which
    // id failed without any extra bookkeeping.
    int id;
    missingId: {
      id = R.id.abl_discover;
      // findChildViewById searches inside rootView's children, so these ids must belong to
      // descendants, not to the root itself.
      AppBarLayout ablDiscover = ViewBindings.findChildViewById(rootView, id);
      if (ablDiscover == null) {
        break missingId;
      }

      id = R.id.ib_left_arrow;
      AppCompatImageButton ibLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ibLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_discover_image;
      AppCompatImageView ivDiscoverImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscoverImage == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.srl_items;
      SwipeRefreshLayout srlItems = ViewBindings.findChildViewById(rootView, id);
      if (srlItems == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_small_title;
      NKBoldTextView tvSmallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallTitle == null) {
        break missingId;
      }

      id = R.id.vg_overlay;
      FrameLayout vgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vgOverlay == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      // Reuses the reconnect-for-tabs binding for the included view, so its inner views are
      // reached as vgReconnect's fields rather than looked up here.
      LayoutReconnectForTabsBinding binding_vgReconnect = LayoutReconnectForTabsBinding.bind(vgReconnect);

      // Reached only when all nine lookups returned non-null; the root must be a CoordinatorLayout
      // or the cast throws ClassCastException.
      return new FrDiscoverListBinding((CoordinatorLayout) rootView, ablDiscover, ibLeftArrow,
          ivDiscoverImage, rvItems, srlItems, toolbar, tvSmallTitle, vgOverlay, binding_vgReconnect
          );
    }
    // getResourceName yields the full "package:type/entry" name. A missing toolbar gives "Missing
    // required view with ID: com.zalrito:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
