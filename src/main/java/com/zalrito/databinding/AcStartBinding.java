/*
 * Binds R.layout.ac_start, whose root is a FrameLayout holding a reconnect subtree; bind finds
 * that subtree by id, wraps it in LayoutReconnectBinding and stores the root twice, as rootView
 * and vgRoot.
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

public final class AcStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding over the view found under R.id.vg_reconnect, not the raw view.
   */
  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  @NonNull
  public final FrameLayout vgRoot;

  private AcStartBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutReconnectBinding vgReconnect, @NonNull FrameLayout vgRoot) {
    this.rootView = rootView;
    this.vgReconnect = vgReconnect;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_start, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so R.id.vg_reconnect is the only id the exception below can report.
      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      // No lookup: the root itself is vgRoot, and the cast fails with ClassCastException if the
      // root is not a FrameLayout.
      FrameLayout vgRoot = (FrameLayout) rootView;

      return new AcStartBinding((FrameLayout) rootView, binding_vgReconnect, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
