/*
 * Binds the fr_discovering layout: a toolbar with back and search buttons and a title, a list
 * inside a refresh wrapper, a gradient view, a guideline and a reconnect include. inflate builds
 * the tree from R.layout.fr_discovering and passes its root to bind. bind resolves nine views by
 * id in declaration order, throwing with the name of the first one absent. The reconnect include
 * is wrapped in a LayoutReconnectForTabsBinding, the same type the chat binding uses, so its inner
 * views are accessed through vgDiscoveringReconnect.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.v5.FunctionalBoldTextView;

public final class FrDiscoveringBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind requires this Guideline to exist like any other child, even though it is only a layout
   * helper; removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageButton ibDiscoveringBack;

  @NonNull
  public final AppCompatImageButton ibDiscoveringSearch;

  @NonNull
  public final RecyclerView rvDiscovering;

  @NonNull
  public final SwipeRefreshLayout srlDiscovering;

  @NonNull
  public final FunctionalBoldTextView tvDiscoveringTitle;

  @NonNull
  public final View vGradient;

  /**
   * A nested binding rather than a view, created by passing the view found under
   * vg_discovering_reconnect to LayoutReconnectForTabsBinding.bind.
   */
  @NonNull
  public final LayoutReconnectForTabsBinding vgDiscoveringReconnect;

  @NonNull
  public final ConstraintLayout vgDiscoveringToolbar;

  private FrDiscoveringBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AppCompatImageButton ibDiscoveringBack,
      @NonNull AppCompatImageButton ibDiscoveringSearch, @NonNull RecyclerView rvDiscovering,
      @NonNull SwipeRefreshLayout srlDiscovering, @NonNull FunctionalBoldTextView tvDiscoveringTitle,
      @NonNull View vGradient, @NonNull LayoutReconnectForTabsBinding vgDiscoveringReconnect,
      @NonNull ConstraintLayout vgDiscoveringToolbar) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ibDiscoveringBack = ibDiscoveringBack;
    this.ibDiscoveringSearch = ibDiscoveringSearch;
    this.rvDiscovering = rvDiscovering;
    this.srlDiscovering = srlDiscovering;
    this.tvDiscoveringTitle = tvDiscoveringTitle;
    this.vGradient = vGradient;
    this.vgDiscoveringReconnect = vgDiscoveringReconnect;
    this.vgDiscoveringToolbar = vgDiscoveringToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrDiscoveringBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without container layout parameters; the caller places
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrDiscoveringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; keeping attach false makes inflate return
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.fr_discovering, parent, false);
    // When this is true, parent must be non-null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrDiscoveringBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break leaves it naming the first view that could not
    // be found. With guideline and ib_discovering_back present but ib_discovering_search absent,
    // the exception names ib_discovering_search and the remaining six ids are never searched.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ib_discovering_back;
      AppCompatImageButton ibDiscoveringBack = ViewBindings.findChildViewById(rootView, id);
      if (ibDiscoveringBack == null) {
        break missingId;
      }

      id = R.id.ib_discovering_search;
      AppCompatImageButton ibDiscoveringSearch = ViewBindings.findChildViewById(rootView, id);
      if (ibDiscoveringSearch == null) {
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

      id = R.id.tv_discovering_title;
      FunctionalBoldTextView tvDiscoveringTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscoveringTitle == null) {
        break missingId;
      }

      id = R.id.v_gradient;
      View vGradient = ViewBindings.findChildViewById(rootView, id);
      if (vGradient == null) {
        break missingId;
      }

      id = R.id.vg_discovering_reconnect;
      View vgDiscoveringReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgDiscoveringReconnect == null) {
        break missingId;
      }
      // The nested binding is created as soon as its view is found, before vg_discovering_toolbar
      // is checked; if the toolbar then turns out to be missing, this binding is discarded with
      // the exception.
      LayoutReconnectForTabsBinding binding_vgDiscoveringReconnect = LayoutReconnectForTabsBinding.bind(vgDiscoveringReconnect);

      id = R.id.vg_discovering_toolbar;
      ConstraintLayout vgDiscoveringToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgDiscoveringToolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the unchecked cast throws ClassCastException for any
      // other root type.
      return new FrDiscoveringBinding((ConstraintLayout) rootView, guideline, ibDiscoveringBack,
          ibDiscoveringSearch, rvDiscovering, srlDiscovering, tvDiscoveringTitle, vGradient,
          binding_vgDiscoveringReconnect, vgDiscoveringToolbar);
    }
    // Only reached through a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
