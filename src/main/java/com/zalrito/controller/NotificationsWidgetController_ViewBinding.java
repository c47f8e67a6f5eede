/*
 * Connects a NotificationsWidgetController to its layout. The constructor finds the root group,
 * text view and action button in the source view and stores them in the controller's fields. It
 * also attaches click listeners that forward action and close taps to the controller's methods.
 * unbind undoes both halves and can run only once per binding.
 */
package com.zalrito.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;

public class NotificationsWidgetController_ViewBinding implements Unbinder {
  private NotificationsWidgetController target;

  private View view2131231177;

  private View view2131231178;

  public NotificationsWidgetController_ViewBinding(final NotificationsWidgetController target,
      View source) {
    this.target = target;

    View view;
    // Each lookup's description string names the field or method that needs the view, so a layout
    // without the id, or with a view of the wrong type, fails with a message naming it.
    target.mRootGroup = Utils.findRequiredViewAsType(source, R.id.vg_notifications_widget, "field 'mRootGroup'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.bt_notifications_action, "field 'mActionButton' and method 'enableButtonAction'");
    target.mActionButton = Utils.castView(view, R.id.bt_notifications_action, "field 'mActionButton'", Button.class);
    // The button is kept in view2131231178 only so that unbind can remove this listener later.
    view2131231178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enableButtonAction();
      }
    });
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_notifications_text, "field 'mTextView'", TextView.class);
    // The close view has no field on the controller and is looked up only to attach its click
    // handler.
    view = Utils.findRequiredView(source, R.id.ib_notifications_close, "method 'closeButtonAction'");
    view2131231177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeButtonAction();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationsWidgetController target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootGroup = null;
    target.mActionButton = null;
    target.mTextView = null;

    // Removing the listeners drops the anonymous listeners' hold on the controller, so the views
    // stop keeping it reachable.
    view2131231178.setOnClickListener(null);
    view2131231178 = null;
    view2131231177.setOnClickListener(null);
    view2131231177 = null;
  }
}
