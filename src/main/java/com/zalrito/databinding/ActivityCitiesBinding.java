/*
 * Holds references to the views of the activity_cities layout, including the included reconnect
 * layout as its own binding. The inflate overloads build the layout and call bind. bind resolves
 * seven child ids in order, wraps the reconnect include, and builds the instance only when all of
 * them exist. The first missing id ends with a NullPointerException naming it.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKNormalEditText;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class ActivityCitiesBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NKNormalEditText etSearch;

  @NonNull
  public final AppCompatImageButton ibBack;

  @NonNull
  public final RecyclerView rvCities;

  @NonNull
  public final SwipeRefreshLayout srlCities;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final FunctionalBoldTextView tvTitle;

  /**
   * A binding rather than a view: the reconnect include's own children are reached through this
   * object.
   */
  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  @NonNull
  public final FrameLayout vgSearch;

  private ActivityCitiesBinding(@NonNull ConstraintLayout rootView,
      @NonNull NKNormalEditText etSearch, @NonNull AppCompatImageButton ibBack,
      @NonNull RecyclerView rvCities, @NonNull SwipeRefreshLayout srlCities,
      @NonNull FrameLayout toolbar, @NonNull FunctionalBoldTextView tvTitle,
      @NonNull LayoutReconnectBinding vgReconnect, @NonNull FrameLayout vgSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ibBack = ibBack;
    this.rvCities = rvCities;
    this.srlCities = srlCities;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.vgReconnect = vgReconnect;
    this.vgSearch = vgSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent only for layout params. The returned root is attached afterwards,
    // and only on request, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCitiesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Lookups follow the order written, so with several views missing, only the first one is
    // reported.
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
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The include is located by its own id and then bound. An exception from the nested bind
      // propagates without being caught here.
      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      // vg_search is checked after the reconnect include, so a bad include fails before this
      // lookup runs.
      id = R.id.vg_search;
      FrameLayout vgSearch = ViewBindings.findChildViewById(rootView, id);
      if (vgSearch == null) {
        break missingId;
      }

      // Every field is non-null at this point, because any null lookup broke out of the block
      // before reaching here.
      return new ActivityCitiesBinding((ConstraintLayout) rootView, etSearch, ibBack, rvCities,
          srlCities, toolbar, tvTitle, binding_vgReconnect, vgSearch);
    }
    // Example: if srl_cities is absent, id still holds R.id.srl_cities, and getResourceName turns
    // it into the full package:id/srl_cities name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
