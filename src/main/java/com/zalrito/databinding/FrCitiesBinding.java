/*
 * Binds the fr_cities layout, a LinearLayout root holding a search field, a back button, a
 * RecyclerView inside a SwipeRefreshLayout, a toolbar row, a title, a status-bar view, a search
 * container and an included reconnect layout. Both inflate paths create the tree and pass its root
 * to bind, which resolves each child in order and stores it. The reconnect child is wrapped in
 * LayoutReconnectForTabsBinding instead of being kept as a raw view. The first missing ID ends
 * bind with a NullPointerException naming it.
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

import com.zalrito.R;
import com.zalrito.widget.NKBoldTextView;
import com.zalrito.widget.NKNormalEditText;

public final class FrCitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NKNormalEditText etSearch;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final RecyclerView rvCities;

  @NonNull
  public final SwipeRefreshLayout srlCities;

  /**
   * Named toolbar, but the field holds a LinearLayout found by the toolbar ID, not a Toolbar
   * widget.
   */
  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final NKBoldTextView tvTitle;

  @NonNull
  public final View vStatusbar;

  /**
   * Uses the tabs variant of the reconnect binding, unlike AcTrialBinding and
   * ActivityPaymentMethodsBinding, which hold LayoutReconnectBinding.
   */
  @NonNull
  public final LayoutReconnectForTabsBinding vgReconnect;

  @NonNull
  public final FrameLayout vgSearch;

  private FrCitiesBinding(@NonNull LinearLayout rootView, @NonNull NKNormalEditText etSearch,
      @NonNull AppCompatImageButton ibBack, @NonNull RecyclerView rvCities,
      @NonNull SwipeRefreshLayout srlCities, @NonNull LinearLayout toolbar,
      @NonNull NKBoldTextView tvTitle, @NonNull View vStatusbar,
      @NonNull LayoutReconnectForTabsBinding vgReconnect, @NonNull FrameLayout vgSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ibBack = ibBack;
    this.rvCities = rvCities;
    this.srlCities = srlCities;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.vStatusbar = vStatusbar;
    this.vgReconnect = vgReconnect;
    this.vgSearch = vgSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrCitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrCitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so bind receives the inflated root itself. The manual addView needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fr_cities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrCitiesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order. If both rv_cities and vg_search are missing, only rv_cities
    // is reported, because the break happens there first.
    missingId: {
      id = R.id.et_search;
      NKNormalEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ib_back;
      AppCompatImageButton ibBack = ViewBindings.findChildViewById(rootView, id);
      if (ibBack == null) {
        break missingId;
      }

      id = R.id.rv_cities;
      RecyclerView rvCities = ViewBindings.findChildViewById(rootView, id);
      if (rvCities == null) {
        break missingId;
      }

      id = R.id.srl_cities;
      SwipeRefreshLayout srlCities = ViewBindings.findChildViewById(rootView, id);
      if (srlCities == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      NKBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_statusbar;
      View vStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusbar == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      // vg_reconnect is found as a plain View and then bound as a sub-layout. Exceptions from that
      // nested bind propagate directly and skip the missing-ID message.
      LayoutReconnectForTabsBinding binding_vgReconnect = LayoutReconnectForTabsBinding.bind(vgReconnect);

      id = R.id.vg_search;
      FrameLayout vgSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgSearch == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups pass, so a root of another type fails
      // with a ClassCastException rather than with the missing-ID error.
      return new FrCitiesBinding((LinearLayout) rootView, etSearch, ibBack, rvCities, srlCities,
          toolbar, tvTitle, vStatusbar, binding_vgReconnect, vgSearch);
    }
    // Reached only through a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
