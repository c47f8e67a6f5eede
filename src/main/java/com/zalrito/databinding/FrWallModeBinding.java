/*
 * Gives typed access to the views of the wall-mode layout, so callers avoid repeated id lookups.
 * Both inflate overloads expand the layout and pass its root to bind. bind finds each required
 * child by id, wraps the reconnect child in its own nested binding, and builds the holder through
 * the private constructor. If any child is missing, bind stops at once and throws an exception
 * naming the first absent id. The fields never change after construction, and getRoot returns the
 * RelativeLayout at the top of the layout.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKBoldTextView;

public final class FrWallModeBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to RelativeLayout, so a root of
   * any other type fails with ClassCastException before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ICBoldButton btBanner;

  @NonNull
  public final AppCompatImageButton ibFilters;

  @NonNull
  public final AppCompatImageButton ibMembersMode;

  @NonNull
  public final AppCompatImageView ivWallTitle;

  @NonNull
  public final RecyclerView rvMembersTabs;

  @NonNull
  public final RecyclerView rvWall;

  @NonNull
  public final SwipeRefreshLayout srlWall;

  @NonNull
  public final NKBoldTextView tvWallTitle;

  @NonNull
  public final View vStatusbar;

  @NonNull
  public final FrameLayout vgBanner;

  @NonNull
  public final FrameLayout vgMembers;

  @NonNull
  public final LinearLayout vgMembersToolbar;

  @NonNull
  public final FrameLayout vgMembersToolbarTabs;

  /**
   * Holds the nested binding for the reconnect sub-layout rather than the raw view, so its
   * children are reached through that binding.
   */
  @NonNull
  public final LayoutReconnectForTabsBinding vgWallReconnect;

  /**
   * Same object as rootView, because bind fills it by casting the root instead of searching among
   * the children.
   */
  @NonNull
  public final RelativeLayout vgWallRoot;

  private FrWallModeBinding(@NonNull RelativeLayout rootView, @NonNull ICBoldButton btBanner,
      @NonNull AppCompatImageButton ibFilters, @NonNull AppCompatImageButton ibMembersMode,
      @NonNull AppCompatImageView ivWallTitle, @NonNull RecyclerView rvMembersTabs,
      @NonNull RecyclerView rvWall, @NonNull SwipeRefreshLayout srlWall,
      @NonNull NKBoldTextView tvWallTitle, @NonNull View vStatusbar, @NonNull FrameLayout vgBanner,
      @NonNull FrameLayout vgMembers, @NonNull LinearLayout vgMembersToolbar,
      @NonNull FrameLayout vgMembersToolbarTabs,
      @NonNull LayoutReconnectForTabsBinding vgWallReconnect,
      @NonNull RelativeLayout vgWallRoot) {
    this.rootView = rootView;
    this.btBanner = btBanner;
    this.ibFilters = ibFilters;
    this.ibMembersMode = ibMembersMode;
    this.ivWallTitle = ivWallTitle;
    this.rvMembersTabs = rvMembersTabs;
    this.rvWall = rvWall;
    this.srlWall = srlWall;
    this.tvWallTitle = tvWallTitle;
    this.vStatusbar = vStatusbar;
    this.vgBanner = vgBanner;
    this.vgMembers = vgMembers;
    this.vgMembersToolbar = vgMembersToolbar;
    this.vgMembersToolbarTabs = vgMembersToolbarTabs;
    this.vgWallReconnect = vgWallReconnect;
    this.vgWallRoot = vgWallRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a hierarchy with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static FrWallModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrWallModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand afterwards. That way the
    // returned view is the layout's own root, not the parent, and bind can cast it. Passing true
    // for attachToParent needs a non-null parent, because the root is added with parent.addView.
    View root = inflater.inflate(R.layout.fr_wall_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrWallModeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so after a break the variable still holds the id that
    // failed. Lookups run in this order: with both bt_banner and rv_wall absent, the message names
    // bt_banner.
    missingId: {
      id = R.id.bt_banner;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself. A root that
      // is not a ViewGroup finds nothing, so bind breaks at this first id.
      ICBoldButton btBanner = ViewBindings.findChildViewById(rootView, id);
      if (btBanner == null) {
        break missingId;
      }

      id = R.id.ib_filters;
      AppCompatImageButton ibFilters = ViewBindings.findChildViewById(rootView, id);
      if (ibFilters == null) {
        break missingId;
      }

      id = R.id.ib_members_mode;
      AppCompatImageButton ibMembersMode = ViewBindings.findChildViewById(rootView, id);
      if (ibMembersMode == null) {
        break missingId;
      }

      id = R.id.iv_wall_title;
      AppCompatImageView ivWallTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivWallTitle == null) {
        break missingId;
      }

      id = R.id.rv_members_tabs;
      RecyclerView rvMembersTabs = ViewBindings.findChildViewById(rootView, id);
      if (rvMembersTabs == null) {
        break missingId;
      }

      id = R.id.rv_wall;
      RecyclerView rvWall = ViewBindings.findChildViewById(rootView, id);
      if (rvWall == null) {
        break missingId;
      }

      id = R.id.srl_wall;
      SwipeRefreshLayout srlWall = ViewBindings.findChildViewById(rootView, id);
      if (srlWall == null) {
        break missingId;
      }

      id = R.id.tv_wall_title;
      NKBoldTextView tvWallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWallTitle == null) {
        break missingId;
      }

      id = R.id.v_statusbar;
      View vStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusbar == null) {
        break missingId;
      }

      id = R.id.vg_banner;
      FrameLayout vgBanner = ViewBindings.findChildViewById(rootView, id);
      if (vgBanner == null) {
        break missingId;
      }

      id = R.id.vg_members;
      FrameLayout vgMembers = ViewBindings.findChildViewById(rootView, id);
      if (vgMembers == null) {
        break missingId;
      }

      id = R.id.vg_members_toolbar;
      LinearLayout vgMembersToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgMembersToolbar == null) {
        break missingId;
      }

      id = R.id.vg_members_toolbar_tabs;
      FrameLayout vgMembersToolbarTabs = ViewBindings.findChildViewById(rootView, id);
      if (vgMembersToolbarTabs == null) {
        break missingId;
      }

      id = R.id.vg_wall_reconnect;
      // Fetched as a plain View, because only the nested binding needs the concrete children
      // inside it.
      View vgWallReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgWallReconnect == null) {
        break missingId;
      }
      // The nested bind runs only after the view is known to exist, and its result replaces the
      // view in the constructor call.
      LayoutReconnectForTabsBinding binding_vgWallReconnect = LayoutReconnectForTabsBinding.bind(vgWallReconnect);

      RelativeLayout vgWallRoot = (RelativeLayout) rootView;

      // Reached only when all fourteen lookups succeed. The same root object is passed twice, once
      // as rootView and once as vgWallRoot.
      return new FrWallModeBinding((RelativeLayout) rootView, btBanner, ibFilters, ibMembersMode,
          ivWallTitle, rvMembersTabs, rvWall, srlWall, tvWallTitle, vStatusbar, vgBanner, vgMembers,
          vgMembersToolbar, vgMembersToolbarTabs, binding_vgWallReconnect, vgWallRoot);
    }
    // Runs only after a break. getResourceName turns the int id into its full package:type/entry
    // name for the message, and it throws Resources.NotFoundException instead if these resources
    // do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
