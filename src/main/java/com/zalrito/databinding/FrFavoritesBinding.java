/*
 * Binds the fr_favorites layout: a ConstraintLayout root with ten required children. One of them,
 * vg_reconnect, is stored as its own LayoutReconnectForTabsBinding instead of as a raw View.
 * inflate creates the tree detached, adds it to a parent on request, then hands it to bind. bind
 * checks the ids in a fixed order, stops at the first one absent and throws with that id's
 * resource name; otherwise it builds the binding. Callers then reach each child through the public
 * fields without further null checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.SFNormalEditText;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class FrFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SFNormalEditText etSearchField;

  @NonNull
  public final AppCompatImageButton ibFavoritesBack;

  @NonNull
  public final AppCompatImageButton ibFavoritesSearch;

  @NonNull
  public final RecyclerView rvFavorites;

  @NonNull
  public final SwipeRefreshLayout srlFavorites;

  @NonNull
  public final FunctionalBoldTextView tvFavoritesTitle;

  @NonNull
  public final View vStatusbar;

  @NonNull
  public final LinearLayout vgFavoritesToolbar;

  /**
   * Holds the binding object built from the vg_reconnect view, not the View itself, so that
   * subtree's children are reached through this object.
   */
  @NonNull
  public final LayoutReconnectForTabsBinding vgReconnect;

  @NonNull
  public final FrameLayout vgSearchField;

  /**
   * Private: bind is the only caller, and it passes only references it has already checked against
   * null.
   */
  private FrFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SFNormalEditText etSearchField, @NonNull AppCompatImageButton ibFavoritesBack,
      @NonNull AppCompatImageButton ibFavoritesSearch, @NonNull RecyclerView rvFavorites,
      @NonNull SwipeRefreshLayout srlFavorites, @NonNull FunctionalBoldTextView tvFavoritesTitle,
      @NonNull View vStatusbar, @NonNull LinearLayout vgFavoritesToolbar,
      @NonNull LayoutReconnectForTabsBinding vgReconnect, @NonNull FrameLayout vgSearchField) {
    this.rootView = rootView;
    this.etSearchField = etSearchField;
    this.ibFavoritesBack = ibFavoritesBack;
    this.ibFavoritesSearch = ibFavoritesSearch;
    this.rvFavorites = rvFavorites;
    this.srlFavorites = srlFavorites;
    this.tvFavoritesTitle = tvFavoritesTitle;
    this.vStatusbar = vStatusbar;
    this.vgFavoritesToolbar = vgFavoritesToolbar;
    this.vgReconnect = vgReconnect;
    this.vgSearchField = vgSearchField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent. The root is in no hierarchy until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is a separate step after inflation. If attachToParent is true and parent is null,
    // the following addView throws NullPointerException, so a parent is required in that case.
    View root = inflater.inflate(R.layout.fr_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrFavoritesBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this order. For example, if et_search_field and rv_favorites are both
      // absent, the first check breaks with id still set to et_search_field, and only that name
      // appears in the error.
      id = R.id.et_search_field;
      SFNormalEditText etSearchField = ViewBindings.findChildViewById(rootView, id);
      if (etSearchField == null) {
        break missingId;
      }

      id = R.id.ib_favorites_back;
      AppCompatImageButton ibFavoritesBack = ViewBindings.findChildViewById(rootView, id);
      if (ibFavoritesBack == null) {
        break missingId;
      }

      id = R.id.ib_favorites_search;
      AppCompatImageButton ibFavoritesSearch = ViewBindings.findChildViewById(rootView, id);
      if (ibFavoritesSearch == null) {
        break missingId;
      }

      id = R.id.rv_favorites;
      RecyclerView rvFavorites = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorites == null) {
        break missingId;
      }

      id = R.id.srl_favorites;
      SwipeRefreshLayout srlFavorites = ViewBindings.findChildViewById(rootView, id);
      if (srlFavorites == null) {
        break missingId;
      }

      id = R.id.tv_favorites_title;
      FunctionalBoldTextView tvFavoritesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoritesTitle == null) {
        break missingId;
      }

      id = R.id.v_statusbar;
      View vStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusbar == null) {
        break missingId;
      }

      id = R.id.vg_favorites_toolbar;
      LinearLayout vgFavoritesToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgFavoritesToolbar == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      // Looked up as a plain View because the field keeps a binding rather than this view. It is
      // wrapped only after it passes the null check.
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      // This nested bind runs before vg_search_field is checked, so it has already been done on
      // this subtree even if the later lookup fails and the method throws.
      LayoutReconnectForTabsBinding binding_vgReconnect = LayoutReconnectForTabsBinding.bind(vgReconnect);

      id = R.id.vg_search_field;
      FrameLayout vgSearchField = ViewBindings.findChildViewById(rootView, id);
      if (vgSearchField == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. A different root type throws
      // ClassCastException here, after all ten lookups have succeeded.
      return new FrFavoritesBinding((ConstraintLayout) rootView, etSearchField, ibFavoritesBack,
          ibFavoritesSearch, rvFavorites, srlFavorites, tvFavoritesTitle, vStatusbar,
          vgFavoritesToolbar, binding_vgReconnect, vgSearchField);
    }
    // Reached only through a break. getResourceName turns the stored id into its full
    // package:type/entry name, for example one ending in id/vg_search_field when only that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
