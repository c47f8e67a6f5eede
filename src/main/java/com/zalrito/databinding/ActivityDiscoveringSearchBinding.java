/*
 * Holds references to the views of the activity_discovering_search layout. The inflate overloads
 * build the layout and hand its root to bind. bind finds seven child views in a fixed order and
 * reuses the root itself as the search container. It builds the instance only when every lookup
 * succeeds; the first missing id raises a NullPointerException naming it.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.NKNormalEditText;

public final class ActivityDiscoveringSearchBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. vgDiscoveringSearch refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NKNormalEditText etSearch;

  /**
   * A layout-only helper view, but it is still required: bind fails if the layout does not contain
   * it.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView rvDiscovering;

  @NonNull
  public final SwipeRefreshLayout srlDiscovering;

  @NonNull
  public final AppCompatTextView tvDiscoveringSearchClose;

  @NonNull
  public final View vStatusbar;

  /**
   * Not a child: bind assigns the cast root here.
   */
  @NonNull
  public final ConstraintLayout vgDiscoveringSearch;

  @NonNull
  public final ConstraintLayout vgDiscoveringSearchToolbar;

  private ActivityDiscoveringSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull NKNormalEditText etSearch, @NonNull Guideline guideline,
      @NonNull RecyclerView rvDiscovering, @NonNull SwipeRefreshLayout srlDiscovering,
      @NonNull AppCompatTextView tvDiscoveringSearchClose, @NonNull View vStatusbar,
      @NonNull ConstraintLayout vgDiscoveringSearch,
      @NonNull ConstraintLayout vgDiscoveringSearchToolbar) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.guideline = guideline;
    this.rvDiscovering = rvDiscovering;
    this.srlDiscovering = srlDiscovering;
    this.tvDiscoveringSearchClose = tvDiscoveringSearchClose;
    this.vStatusbar = vStatusbar;
    this.vgDiscoveringSearch = vgDiscoveringSearch;
    this.vgDiscoveringSearchToolbar = vgDiscoveringSearchToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoveringSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscoveringSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the layout's own root. Attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_discovering_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscoveringSearchBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // id keeps the most recently attempted id, which is what the error path reports after a break.
    missingId: {
      id = R.id.et_search;
      NKNormalEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // The guideline is found like any other view, since it is a child with an id.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.rv_discovering;
      RecyclerView rvDiscovering = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscovering == null) {
        break missingId;
      }

      id = R.id.srl_discovering;
      SwipeRefreshLayout srlDiscovering = ViewBindings.findChildViewById(rootView, id);
      if (srlDiscovering == null) {
        break missingId;
      }

      id = R.id.tv_discovering_search_close;
      AppCompatTextView tvDiscoveringSearchClose = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoveringSearchClose == null) {
        break missingId;
      }

      id = R.id.v_statusbar;
      View vStatusbar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusbar == null) {
        break missingId;
      }

      // The root serves as vg_discovering_search. If it is not a ConstraintLayout, this cast
      // throws ClassCastException before the toolbar lookup runs.
      ConstraintLayout vgDiscoveringSearch = (ConstraintLayout) rootView;

      // The toolbar is the last lookup, so it is reported only when all earlier views exist.
      id = R.id.vg_discovering_search_toolbar;
      ConstraintLayout vgDiscoveringSearchToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgDiscoveringSearchToolbar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so no field of the new instance is null.
      return new ActivityDiscoveringSearchBinding((ConstraintLayout) rootView, etSearch, guideline,
          rvDiscovering, srlDiscovering, tvDiscoveringSearchClose, vStatusbar, vgDiscoveringSearch,
          vgDiscoveringSearchToolbar);
    }
    // Example: if tv_discovering_search_close is missing, the message ends with that id's full
    // resource name. v_statusbar and the toolbar are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
