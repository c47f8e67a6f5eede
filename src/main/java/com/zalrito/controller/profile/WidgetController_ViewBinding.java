/*
 * Looks up five required views in a WidgetController's layout by id and stores them in its fields,
 * then clears those fields on unbind. The constructor runs once with the inflated view; unbind may
 * be called only once, and a second call throws because the target reference is already gone.
 */
package com.zalrito.controller.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrito.R;

public class WidgetController_ViewBinding implements Unbinder {
  private WidgetController target;

  /**
   * Each lookup throws if the id is missing or the view is not of the given type, so the layout
   * must contain all five.
   */
  public WidgetController_ViewBinding(WidgetController target, View source) {
    this.target = target;

    target.mWidgetGroup = Utils.findRequiredViewAsType(source, R.id.vg_widget, "field 'mWidgetGroup'", ViewGroup.class);
    target.mContainerGroup = Utils.findRequiredViewAsType(source, R.id.vg_widget_container, "field 'mContainerGroup'", ViewGroup.class);
    target.mWidgetEditText = Utils.findRequiredViewAsType(source, R.id.et_widget, "field 'mWidgetEditText'", EditText.class);
    target.mWidgetButtons = Utils.findRequiredViewAsType(source, R.id.rv_widget_buttons, "field 'mWidgetButtons'", RecyclerView.class);
    target.mWidgetTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_widget_title, "field 'mWidgetTitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    WidgetController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWidgetGroup = null;
    target.mContainerGroup = null;
    target.mWidgetEditText = null;
    target.mWidgetButtons = null;
    target.mWidgetTitleTextView = null;
  }
}
