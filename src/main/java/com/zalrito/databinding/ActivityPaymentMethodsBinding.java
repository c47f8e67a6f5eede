/*
 * Binds the activity_payment_methods layout. The inflate methods create the view tree and pass its
 * root to bind. bind looks up the action button, progress bar, button container and the included
 * reconnect layout, then keeps them in final fields. A missing child stops bind at the first
 * absent ID with a NullPointerException naming it, and the root must be a ConstraintLayout for the
 * final cast to succeed.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;

public final class ActivityPaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ICBoldButton btAction;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final FrameLayout vgButtons;

  /**
   * Wraps the vg_reconnect child in its own binding, so its inner views are reached through that
   * object rather than through this class.
   */
  @NonNull
  public final LayoutReconnectBinding vgReconnect;

  private ActivityPaymentMethodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ICBoldButton btAction, @NonNull ProgressBar pbLoading,
      @NonNull FrameLayout vgButtons, @NonNull LayoutReconnectBinding vgReconnect) {
    this.rootView = rootView;
    this.btAction = btAction;
    this.pbLoading = pbLoading;
    this.vgButtons = vgButtons;
    this.vgReconnect = vgReconnect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the return value is the inflated root. Attaching is then done by
    // hand when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_payment_methods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentMethodsBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the lookup that failed. Only when all four lookups succeed does
    // control reach the constructor.
    missingId: {
      id = R.id.bt_action;
      ICBoldButton btAction = ViewBindings.findChildViewById(rootView, id);
      if (btAction == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.vg_buttons;
      FrameLayout vgButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgButtons == null) {
        break missingId;
      }

      id = R.id.vg_reconnect;
      View vgReconnect = ViewBindings.findChildViewById(rootView, id);
      if (vgReconnect == null) {
        break missingId;
      }
      LayoutReconnectBinding binding_vgReconnect = LayoutReconnectBinding.bind(vgReconnect);

      return new ActivityPaymentMethodsBinding((ConstraintLayout) rootView, btAction, pbLoading,
          vgButtons, binding_vgReconnect);
    }
    // Reached only after a break. It turns the numeric ID into its resource name, so the exception
    // message says which child was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
