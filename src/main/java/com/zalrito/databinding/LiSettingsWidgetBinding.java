/*
 * Binds the li_settings_widget layout, a ConstraintLayout root containing one block with id
 * vg_widget. Rather than exposing that block as a raw view, bind wraps it in a
 * LiProfileWidgetMembershipBinding. Callers reach that nested layout's children through vgWidget.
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

public final class LiSettingsWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view. Its root is the view found under vg_widget.
   */
  @NonNull
  public final LiProfileWidgetMembershipBinding vgWidget;

  private LiSettingsWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiProfileWidgetMembershipBinding vgWidget) {
    this.rootView = rootView;
    this.vgWidget = vgWidget;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiSettingsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiSettingsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.li_settings_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiSettingsWidgetBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.vg_widget;
      // Found as a plain View first, since its only use is as the root handed to the nested
      // binding's bind.
      View vgWidget = ViewBindings.findChildViewById(rootView, id);
      if (vgWidget == null) {
        break missingId;
      }
      // An exception thrown inside this nested bind propagates straight out of this method instead
      // of going through the missingId path below.
      LiProfileWidgetMembershipBinding binding_vgWidget = LiProfileWidgetMembershipBinding.bind(vgWidget);

      return new LiSettingsWidgetBinding((ConstraintLayout) rootView, binding_vgWidget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
