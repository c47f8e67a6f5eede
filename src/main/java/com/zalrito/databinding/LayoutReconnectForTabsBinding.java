/*
 * Binds the tab variant of the reconnect layout, a FrameLayout whose retry button is an
 * ICBoldButton rather than an ICNormalButton. inflate builds the view and passes it to bind, which
 * requires the bt_retry child and throws naming its ID when it is missing.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;

public final class LayoutReconnectForTabsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ICBoldButton btRetry;

  private LayoutReconnectForTabsBinding(@NonNull FrameLayout rootView,
      @NonNull ICBoldButton btRetry) {
    this.rootView = rootView;
    this.btRetry = btRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReconnectForTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReconnectForTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; addView does so only when asked, and then
    // parent must not be null.
    View root = inflater.inflate(R.layout.layout_reconnect_for_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReconnectForTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bt_retry;
      // The found view is assigned to ICBoldButton without a check, so a bt_retry of a different
      // class would fail with ClassCastException.
      ICBoldButton btRetry = ViewBindings.findChildViewById(rootView, id);
      if (btRetry == null) {
        break missingId;
      }

      return new LayoutReconnectForTabsBinding((FrameLayout) rootView, btRetry);
    }
    // Reached only after the break, with id still set to R.id.bt_retry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
