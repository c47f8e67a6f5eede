/*
 * Wraps the notifications-widget layout, a LinearLayout with an action button, a close image
 * button and a text view. Both inflate overloads end in bind, which resolves the three children by
 * id in a fixed order and passes them, with the root, to the private constructor. The root is
 * stored twice, once as the private rootView returned by getRoot and once as the public
 * vgNotificationsWidget.
 */
package com.zalrito.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalrito.R;
import com.zalrito.widget.ICBoldButton;
import com.zalrito.widget.v5.FunctionalRegularTextView;

public final class LayoutNotificationsWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ICBoldButton btNotificationsAction;

  @NonNull
  public final AppCompatImageButton ibNotificationsClose;

  @NonNull
  public final FunctionalRegularTextView tvNotificationsText;

  @NonNull
  public final LinearLayout vgNotificationsWidget;

  private LayoutNotificationsWidgetBinding(@NonNull LinearLayout rootView,
      @NonNull ICBoldButton btNotificationsAction,
      @NonNull AppCompatImageButton ibNotificationsClose,
      @NonNull FunctionalRegularTextView tvNotificationsText,
      @NonNull LinearLayout vgNotificationsWidget) {
    this.rootView = rootView;
    this.btNotificationsAction = btNotificationsAction;
    this.ibNotificationsClose = ibNotificationsClose;
    this.tvNotificationsText = tvNotificationsText;
    this.vgNotificationsWidget = vgNotificationsWidget;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the root detached even when a parent is passed; the
    // parent only decides the layout params, and addView below does the attach.
    View root = inflater.inflate(R.layout.layout_notifications_widget, parent, false);
    // A true flag with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationsWidgetBinding bind(@NonNull View rootView) {
    // On a missing child, breaks out with id set to the view that was not found.
    int id;
    // Order is action button, close button, text; for example, if only ib_notifications_close is
    // missing, the button lookup succeeds, the close lookup returns null, and the error names
    // ib_notifications_close.
    missingId: {
      id = R.id.bt_notifications_action;
      ICBoldButton btNotificationsAction = ViewBindings.findChildViewById(rootView, id);
      if (btNotificationsAction == null) {
        break missingId;
      }

      id = R.id.ib_notifications_close;
      AppCompatImageButton ibNotificationsClose = ViewBindings.findChildViewById(rootView, id);
      if (ibNotificationsClose == null) {
        break missingId;
      }

      id = R.id.tv_notifications_text;
      FunctionalRegularTextView tvNotificationsText = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsText == null) {
        break missingId;
      }

      // Cast fails with ClassCastException if the bound root is not a LinearLayout.
      LinearLayout vgNotificationsWidget = (LinearLayout) rootView;

      return new LayoutNotificationsWidgetBinding((LinearLayout) rootView, btNotificationsAction,
          ibNotificationsClose, tvNotificationsText, vgNotificationsWidget);
    }
    // Only reached via a break, so id always holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
