/*
 * Binds the guest-list tabs layout to typed fields: inflate builds the view tree from
 * R.layout.fr_guestlist_tabs, bind finds each required child by ID, and the private constructor
 * stores the results. Both inflate overloads end in bind, so a freshly inflated tree and one
 * obtained elsewhere pass the same checks. Once built, the object only holds references and never
 * looks views up again.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.SFTabLayout;

public final class FrGuestlistTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGuestlist;

  @NonNull
  public final SwipeRefreshLayout srlGuestlist;

  @NonNull
  public final SFTabLayout tlGuestlist;

  /**
   * Holds the nested binding for the reconnect block rather than its raw View; reach that view
   * through vgReconnect.getRoot().
   */
  @NonNull
  public final LayoutReconnectForTabsBinding vgReconnect;

  private FrGuestlistTabsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvGuestlist,
      @NonNull SwipeRefreshLayout srlGuestlist, @NonNull SFTabLayout tlGuestlist,
      @NonNull LayoutReconnectForTabsBinding vgReconnect) {
    this.rootView = rootView;
    this.rvGuestlist = rvGuestlist;
    this.srlGuestlist = srlGuestlist;
    this.tlGuestlist = tlGuestlist;
    this.vgReconnect = vgReconnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrGuestlistTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrGuestlistTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters.
    // Attaching is done separately below, so passing attachToParent as true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fr_guestlist_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrGuestlistTabsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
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

      id = R.id.tl_guestlist;
      SFTabLayout tlGuestlist = ViewBindings.findChildViewById(rootView, id);
      if (tlGuestlist == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      // Looked up as a plain View because it is handed to LayoutReconnectForTabsBinding.bind,
      // which turns it into the nested binding stored in the field.
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      LayoutReconnectForTabsBinding binding_vgReconnect = LayoutReconnectForTabsBinding.bind(vgReconnect);

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new FrGuestlistTabsBinding((LinearLayout) rootView, rvGuestlist, srlGuestlist,
          tlGuestlist, binding_vgReconnect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
