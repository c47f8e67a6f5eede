/*
 * Binds the fr_guestlist_event layout: a FrameLayout root holding a search field, two image
 * buttons, a list, a swipe-refresh container and the vg_reconnect subtree, which is wrapped as a
 * LayoutReconnectForTabsBinding. inflate creates the tree detached, adds it to a parent when
 * asked, then calls bind. bind resolves the ids in field order and throws on the first one absent,
 * so any binding it returns has every field set.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;

public final class FrGuestlistEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageButton ibClearSearch;

  @NonNull
  public final AppCompatImageButton ibQr;

  @NonNull
  public final RecyclerView rvGuestlist;

  @NonNull
  public final SwipeRefreshLayout srlGuestlist;

  /**
   * A nested binding built from the vg_reconnect view, not the view itself. Its children are
   * reached through this object.
   */
  @NonNull
  public final LayoutReconnectForTabsBinding vgReconnect;

  /**
   * Private; bind calls it only after all six lookups have passed their null checks.
   */
  private FrGuestlistEventBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageButton ibClearSearch,
      @NonNull AppCompatImageButton ibQr, @NonNull RecyclerView rvGuestlist,
      @NonNull SwipeRefreshLayout srlGuestlist,
      @NonNull LayoutReconnectForTabsBinding vgReconnect) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ibClearSearch = ibClearSearch;
    this.ibQr = ibQr;
    this.rvGuestlist = rvGuestlist;
    this.srlGuestlist = srlGuestlist;
    this.vgReconnect = vgReconnect;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrGuestlistEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent, so the root's layout attributes do not become layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrGuestlistEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching happens only in the addView below. That step
    // needs a non-null parent, or it throws NullPointerException.
    View root = inflater.inflate(R.layout.fr_guestlist_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrGuestlistEventBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters for the error. For example, if et_search and rv_guestlist are both absent,
      // the first check breaks with id at et_search, and rv_guestlist is never looked up.
      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ib_clear_search;
      AppCompatImageButton ibClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ibClearSearch == null) {
        break missingId;
      }

      id = R.id.ib_qr;
      AppCompatImageButton ibQr = ViewBindings.findChildViewById(rootView, id);
      if (ibQr == null) {
        break missingId;
      }

      id = R.id.rv_guestlist;
      RecyclerView rvGuestlist = ViewBindings.findChildViewById(rootView, id);
      if (rvGuestlist == null) {
        break missingId;
      }

      id = R.id.srl_guestlist;
      SwipeRefreshLayout srlGuestlist = ViewBindings.findChildViewById(rootView, id);
      if (srlGuestlist == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      // Kept as a plain View only long enough to check it for null. The binding stores the wrapped
      // result instead.
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      LayoutReconnectForTabsBinding binding_vgReconnect = LayoutReconnectForTabsBinding.bind(vgReconnect);

      // The cast requires the root element to be a FrameLayout. A different root type throws
      // ClassCastException here after every lookup has succeeded.
      return new FrGuestlistEventBinding((FrameLayout) rootView, etSearch, ibClearSearch, ibQr,
          rvGuestlist, srlGuestlist, binding_vgReconnect);
    }
    // Reached only through a break. The resource name of the failing id, in package:type/entry
    // form, completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
