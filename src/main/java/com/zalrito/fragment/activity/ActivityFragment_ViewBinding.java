/*
 * Binds ActivityFragment's status bar view, toolbar, title, tab container and tab list from an
 * inflated view, and clears those references again on unbind. The constructor looks up every view
 * by id before the fragment uses them, and unbind may run only once per binding.
 */
package com.zalrito.fragment.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrito.R;

public class ActivityFragment_ViewBinding implements Unbinder {
  private ActivityFragment target;

  /**
   * Each lookup throws if the id is absent or the view has the wrong type, and the message names
   * the field, so a layout change surfaces here rather than as a later null.
   */
  public ActivityFragment_ViewBinding(ActivityFragment target, View source) {
    this.target = target;

    target.mStatusbarView = Utils.findRequiredView(source, R.id.v_activity_status_bar, "field 'mStatusbarView'");
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.vg_activity_toolbar, "field 'mToolbar'", ViewGroup.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'mTitleView'", TextView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.vg_activity_toolbar_tabs, "field 'mTabs'", ViewGroup.class);
    target.mTabsList = Utils.findRequiredViewAsType(source, R.id.rv_toolbar_tabs, "field 'mTabsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatusbarView = null;
    target.mToolbar = null;
    target.mTitleView = null;
    target.mTabs = null;
    target.mTabsList = null;
  }
}
