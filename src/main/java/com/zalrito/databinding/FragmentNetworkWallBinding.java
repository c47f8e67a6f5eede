/*
 * Gives typed access to the eighteen views of the fragment_network_wall layout. Among them are
 * eight ICBoldButton views, two AppCompatImageButton views, a RecyclerView, and the vg_reconnect
 * include wrapped in a LayoutReconnectBinding. Inflating hands the layout root to bind, which
 * looks the views up by id in field order and builds the binding only after every lookup succeeds.
 * The first id not found is turned into its resource name and thrown in a NullPointerException.
 * All fields are final, so they keep the views found at bind time.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class FragmentNetworkWallBinding implements ViewBinding {
  /**
   * The top view of the layout, returned by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btActivity;

  /**
   * btEvent1 to btEvent3 are three separate required views; each needs its own id in the layout,
   * or bind fails.
   */
  @NonNull
  public final ICBoldButton btEvent1;

  @NonNull
  public final ICBoldButton btEvent2;

  @NonNull
  public final ICBoldButton btEvent3;

  @NonNull
  public final ICBoldButton btEvents;

  @NonNull
  public final ICBoldButton btFeedback;

  @NonNull
  public final ICBoldButton btInvite;

  @NonNull
  public final ICBoldButton btMembers;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final AppCompatImageButton ibMore;

  @NonNull
  public final CircularProgressIndicator loadingAnimation;

  /**
   * The RecyclerView is only looked up here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvWall;

  @NonNull
  public final FunctionalBoldTextView tvToolbarTitle;

  @NonNull
  public final View vToolbarBackground;

  @NonNull
  public final LinearLayout vgEventsTabs;

  /**
   * The reconnect include as its own binding, giving direct fields for its children.
   */
  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  @NonNull
  public final HorizontalScrollView vgTabs;

  @NonNull
  public final FrameLayout vgToolbar;

  /**
   * Private, with eighteen arguments in the same order as the fields; only bind calls it, after
   * null-checking each one.
   */
  private FragmentNetworkWallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btActivity, @NonNull ICBoldButton btEvent1,
      @NonNull ICBoldButton btEvent2, @NonNull ICBoldButton btEvent3,
      @NonNull ICBoldButton btEvents, @NonNull ICBoldButton btFeedback,
      @NonNull ICBoldButton btInvite, @NonNull ICBoldButton btMembers,
      @NonNull AppCompatImageButton ibBack, @NonNull AppCompatImageButton ibMore,
      @NonNull CircularProgressIndicator loadingAnimation, @NonNull RecyclerView rvWall,
      @NonNull FunctionalBoldTextView tvToolbarTitle, @NonNull View vToolbarBackground,
      @NonNull LinearLayout vgEventsTabs, @NonNull LayoutReconnectBinding vgReconnect,
      @NonNull HorizontalScrollView vgTabs, @NonNull FrameLayout vgToolbar) {
    this.rootView = rootView;
    this.btActivity = btActivity;
    this.btEvent1 = btEvent1;
    this.btEvent2 = btEvent2;
    this.btEvent3 = btEvent3;
    this.btEvents = btEvents;
    this.btFeedback = btFeedback;
    this.btInvite = btInvite;
    this.btMembers = btMembers;
    this.ibBack = ibBack;
    this.ibMore = ibMore;
    this.loadingAnimation = loadingAnimation;
    this.rvWall = rvWall;
    this.tvToolbarTitle = tvToolbarTitle;
    this.vToolbarBackground = vToolbarBackground;
    this.vgEventsTabs = vgEventsTabs;
    this.vgReconnect = vgReconnect;
    this.vgTabs = vgTabs;
    this.vgToolbar = vgToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the caller adds getRoot() to a container.
   */
  @NonNull
  public static FragmentNetworkWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNetworkWallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, which bind must receive;
    // with true, LayoutInflater would return parent. parent still supplies suitable layout params
    // for the root.
    View root = inflater.inflate(R.layout.fragment_network_wall, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNetworkWallBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is then reported.
    int id;
    // Lookups follow field order, so with bt_members and rv_wall both missing, only bt_members is
    // reported.
    missingId: {
      id = R.id.bt_activity;
      ICBoldButton btActivity = ViewBindings.findChildViewById(rootView, id);
      if (btActivity == null) {
        break missingId;
      }

      id = R.id.bt_event1;
      ICBoldButton btEvent1 = ViewBindings.findChildViewById(rootView, id);
      if (btEvent1 == null) {
        break missingId;
      }

      id = R.id.bt_event2;
      ICBoldButton btEvent2 = ViewBindings.findChildViewById(rootView, id);
      if (btEvent2 == null) {
        break missingId;
      }

      id = R.id.bt_event3;
      ICBoldButton btEvent3 = ViewBindings.findChildViewById(rootView, id);
      if (btEvent3 == null) {
        break missingId;
      }

      id = R.id.bt_events;
      ICBoldButton btEvents = ViewBindings.findChildViewById(rootView, id);
      if (btEvents == null) {
        break missingId;
      }

      id = R.id.bt_feedback;
      ICBoldButton btFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btFeedback == null) {
        break missingId;
      }

      id = R.id.bt_invite;
      ICBoldButton btInvite = ViewBindings.findChildViewById(rootView, id);
      if (btInvite == null) {
        break missingId;
      }

      id = R.id.bt_members;
      ICBoldButton btMembers = ViewBindings.findChildViewById(rootView, id);
      if (btMembers == null) {
        break missingId;
      }

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.ib_more;
      AppCompatImageButton ibMore = ViewBindings.findChildViewById(rootView, id);
      if (ibMore == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      CircularProgressIndicator loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.rv_wall;
      RecyclerView rvWall = ViewBindings.findChildViewById(rootView, id);
      if (rvWall == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      FunctionalBoldTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.v_toolbar_background;
      View vToolbarBackground = ViewBindings.findChildViewById(rootView, id);
      if (vToolbarBackground == null) {
        break missingId;
      }

      id = R.id.vg_events_tabs;
      LinearLayout vgEventsTabs = ViewBindings.findChildViewById(rootView, id);
      if (vgEventsTabs == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      // The reconnect binding is built before vg_tabs and vg_toolbar are checked; if either is
      // missing, this binding is discarded and the exception is still thrown.
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      id = R.id.vg_tabs;
      HorizontalScrollView vgTabs = ViewBindings.findChildViewById(rootView, id);
      if (vgTabs == null) {
        break missingId;
      }

      id = R.id.vg_toolbar;
      FrameLayout vgToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgToolbar == null) {
        break missingId;
      }

      // Reached only once all eighteen lookups succeeded; a root that is not a ConstraintLayout
      // throws ClassCastException in the cast.
      return new FragmentNetworkWallBinding((ConstraintLayout) rootView, btActivity, btEvent1,
          btEvent2, btEvent3, btEvents, btFeedback, btInvite, btMembers, ibBack, ibMore,
          loadingAnimation, rvWall, tvToolbarTitle, vToolbarBackground, vgEventsTabs,
          binding_vgReconnect, vgTabs, vgToolbar);
    }
    // id still holds the id of the failed lookup; getResourceName renders it as
    // package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException, so code that calls bind directly must catch
    // that type to handle a layout lacking one of these ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
