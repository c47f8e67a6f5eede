/*
 * Wraps the network-switch layout: a ConstraintLayout root containing a switch and a title text
 * view. inflate builds the views from the layout resource and passes the root to bind, which
 * resolves the two children by id and stores them with the root. vgNetworkSwitch is the root
 * itself.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICSwitchCompat;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LayoutNetworkSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICSwitchCompat swShow;

  @NonNull
  public final FunctionalRegularTextView tvTitle;

  @NonNull
  public final ConstraintLayout vgNetworkSwitch;

  private LayoutNetworkSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICSwitchCompat swShow, @NonNull FunctionalRegularTextView tvTitle,
      @NonNull ConstraintLayout vgNetworkSwitch) {
    this.rootView = rootView;
    this.swShow = swShow;
    this.tvTitle = tvTitle;
    this.vgNetworkSwitch = vgNetworkSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNetworkSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNetworkSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the parent only supplies layout params
    // here, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.layout_network_switch, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNetworkSwitchBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with id set to the view that was not found.
    int id;
    // Only two lookups: a missing sw_show stops at the first, leaving id as R.id.sw_show, while a
    // missing tv_title leaves id as R.id.tv_title.
    missingId: {
      id = R.id.sw_show;
      ICSwitchCompat swShow = ViewBindings.findChildViewById(rootView, id);
      if (swShow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FunctionalRegularTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root assumes the bound view is a ConstraintLayout; otherwise a
      // ClassCastException is thrown.
      ConstraintLayout vgNetworkSwitch = (ConstraintLayout) rootView;

      return new LayoutNetworkSwitchBinding((ConstraintLayout) rootView, swShow, tvTitle,
          vgNetworkSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
