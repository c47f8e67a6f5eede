/*
 * Holds typed references to every required view of the fr_matcher_mode layout, so callers use
 * fields instead of repeated id lookups. Either inflate overload inflates the layout and passes
 * its root to bind. bind looks up each child by id in a fixed order and stops at the first one it
 * cannot find, throwing with that view's resource name. The root must itself be a FrameLayout, and
 * it is stored twice, as rootView and as vgMatcherModeRoot. The reconnect area is wrapped in its
 * own LayoutReconnectBinding rather than kept as a plain view.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.v5.FunctionalBoldTextView;

/**
 * Every field is final and set once by the private constructor, so a binding cannot be re-pointed
 * at other views after bind returns.
 */
public final class FrMatcherModeBinding implements ViewBinding {
  /**
   * The inflated or supplied top view, exposed only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ICBoldButton btBanner;

  @NonNull
  public final AppCompatImageButton ibBoost;

  @NonNull
  public final AppCompatImageButton ibFilters;

  @NonNull
  public final AppCompatImageButton ibMainAction;

  @NonNull
  public final AppCompatImageButton ibMembersMode;

  @NonNull
  public final AppCompatImageButton ibRewind;

  @NonNull
  public final AppCompatImageButton ibSecondaryAction;

  @NonNull
  public final CircularProgressIndicator loadingAnimation;

  @NonNull
  public final RecyclerView rvMatchesList;

  @NonNull
  public final SwipeRefreshLayout srlMatchesList;

  @NonNull
  public final NKBoldTextView tvBoostTimer;

  @NonNull
  public final FunctionalBoldTextView tvMatcherTitle;

  @NonNull
  public final View vGradient;

  @NonNull
  public final View vStatusbar;

  @NonNull
  public final FrameLayout vgBanner;

  @NonNull
  public final LinearLayout vgBoost;

  @NonNull
  public final LinearLayout vgButtons;

  /**
   * The same object as rootView, because bind casts the root rather than searching for an id.
   */
  @NonNull
  public final FrameLayout vgMatcherModeRoot;

  @NonNull
  public final LinearLayout vgMatcherToolbar;

  /**
   * A nested binding rather than a view; its own fields reach the views inside the reconnect area.
   */
  @NonNull
  public final LayoutReconnectBinding vgWallReconnect;

  /**
   * Only assigns fields and checks nothing, since bind has already rejected any missing view
   * before calling it.
   */
  private FrMatcherModeBinding(@NonNull FrameLayout rootView, @NonNull ICBoldButton btBanner,
      @NonNull AppCompatImageButton ibBoost, @NonNull AppCompatImageButton ibFilters,
      @NonNull AppCompatImageButton ibMainAction, @NonNull AppCompatImageButton ibMembersMode,
      @NonNull AppCompatImageButton ibRewind, @NonNull AppCompatImageButton ibSecondaryAction,
      @NonNull CircularProgressIndicator loadingAnimation, @NonNull RecyclerView rvMatchesList,
      @NonNull SwipeRefreshLayout srlMatchesList, @NonNull NKBoldTextView tvBoostTimer,
      @NonNull FunctionalBoldTextView tvMatcherTitle, @NonNull View vGradient,
      @NonNull View vStatusbar, @NonNull FrameLayout vgBanner, @NonNull LinearLayout vgBoost,
      @NonNull LinearLayout vgButtons, @NonNull FrameLayout vgMatcherModeRoot,
      @NonNull LinearLayout vgMatcherToolbar, @NonNull LayoutReconnectBinding vgWallReconnect) {
    this.rootView = rootView;
    this.btBanner = btBanner;
    this.ibBoost = ibBoost;
    this.ibFilters = ibFilters;
    this.ibMainAction = ibMainAction;
    this.ibMembersMode = ibMembersMode;
    this.ibRewind = ibRewind;
    this.ibSecondaryAction = ibSecondaryAction;
    this.loadingAnimation = loadingAnimation;
    this.rvMatchesList = rvMatchesList;
    this.srlMatchesList = srlMatchesList;
    this.tvBoostTimer = tvBoostTimer;
    this.tvMatcherTitle = tvMatcherTitle;
    this.vGradient = vGradient;
    this.vStatusbar = vStatusbar;
    this.vgBanner = vgBanner;
    this.vgBoost = vgBoost;
    this.vgButtons = vgButtons;
    this.vgMatcherModeRoot = vgMatcherModeRoot;
    this.vgMatcherToolbar = vgMatcherToolbar;
    this.vgWallReconnect = vgWallReconnect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The same FrameLayout instance that bind received, typed as FrameLayout rather than View.
    return rootView;
  }

  @NonNull
  public static FrMatcherModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params against, so the root's
    // layout attributes are not applied until a caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrMatcherModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, even when attachToParent is true, so the parent still shapes the
    // layout params while adding the view stays under this method's control.
    View root = inflater.inflate(R.layout.fr_matcher_mode, parent, false);
    // attachToParent set to true requires a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrMatcherModeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // Each failed lookup breaks out of this block instead of returning, so every path that misses
    // a view ends at the single throw below.
    missingId: {
      // The lookup order decides which id is reported when several are absent; if both ib_boost
      // and vg_banner are missing, the message names ib_boost.
      id = R.id.bt_banner;
      // Searches below rootView; the result is assigned to the declared widget type, so a view
      // with this id but another class fails with a ClassCastException rather than a null.
      ICBoldButton btBanner = ViewBindings.findChildViewById(rootView, id);
      if (btBanner == null) {
        break missingId;
      }

      id = R.id.ib_boost;
      AppCompatImageButton ibBoost = ViewBindings.findChildViewById(rootView, id);
      if (ibBoost == null) {
        break missingId;
      }

      id = R.id.ib_filters;
      AppCompatImageButton ibFilters = ViewBindings.findChildViewById(rootView, id);
      if (ibFilters == null) {
        break missingId;
      }

      id = R.id.ib_main_action;
      AppCompatImageButton ibMainAction = ViewBindings.findChildViewById(rootView, id);
      if (ibMainAction == null) {
        break missingId;
      }

      id = R.id.ib_members_mode;
      AppCompatImageButton ibMembersMode = ViewBindings.findChildViewById(rootView, id);
      if (ibMembersMode == null) {
        break missingId;
      }

      id = R.id.ib_rewind;
      AppCompatImageButton ibRewind = ViewBindings.findChildViewById(rootView, id);
      if (ibRewind == null) {
        break missingId;
      }

      id = R.id.ib_secondary_action;
      AppCompatImageButton ibSecondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (ibSecondaryAction == null) {
        break missingId;
      }

      id = R.id.loading_animation;
      CircularProgressIndicator loadingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (loadingAnimation == null) {
        break missingId;
      }

      id = R.id.rv_matches_list;
      RecyclerView rvMatchesList = ViewBindings.findChildViewById(rootView, id);
      if (rvMatchesList == null) {
        break missingId;
      }

      id = R.id.srl_matches_list;
      SwipeRefreshLayout srlMatchesList = ViewBindings.findChildViewById(rootView, id);
      if (srlMatchesList == null) {
        break missingId;
      }

      id = R.id.tv_boost_timer;
      NKBoldTextView tvBoostTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvBoostTimer == null) {
        break missingId;
      }

      id = R.id.tv_matcher_title;
      FunctionalBoldTextView tvMatcherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMatcherTitle == null) {
        break missingId;
      }

      id = R.id.v_gradient;
      View vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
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

      id = R.id.vg_boost;
      LinearLayout vgBoost = ViewBindings.findChildViewById(rootView, id);
      if (vgBoost == null) {
        break missingId;
      }

      id = R.id.vg_buttons;
      LinearLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      // No lookup and no break here: a root that is not a FrameLayout fails with a
      // ClassCastException instead of the missing-view message.
      FrameLayout vgMatcherModeRoot = (FrameLayout) rootView;

      id = R.id.vg_matcher_toolbar;
      LinearLayout vgMatcherToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgMatcherToolbar == null) {
        break missingId;
      }

      id = R.id.vg_wall_reconnect;
      // Found as a plain View first, because only the nested binding needs its concrete type.
      View vgWallReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgWallReconnect == null) {
        break missingId;
      }
      // The nested bind runs only after the view was found, so this method's missing-id message
      // never covers this view itself.
      LayoutReconnectBinding binding_vgWallReconnect = LayoutReconnectBinding.bind(vgWallReconnect);

      // rootView is passed twice, filling both the root and the vgMatcherModeRoot parameters.
      return new FrMatcherModeBinding((FrameLayout) rootView, btBanner, ibBoost, ibFilters,
          ibMainAction, ibMembersMode, ibRewind, ibSecondaryAction, loadingAnimation, rvMatchesList,
          srlMatchesList, tvBoostTimer, tvMatcherTitle, vGradient, vStatusbar, vgBanner, vgBoost,
          vgButtons, vgMatcherModeRoot, vgMatcherToolbar, binding_vgWallReconnect);
    }
    // Reached only through a break. The numeric id is turned into its full resource name, for
    // example com.zalrito:id/vg_boost, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a required view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
