/*
 * Binds the five tab views, each an ICBadgeIconView, to TabController's fields by id. unbind nulls
 * them, and no click listeners are set.
 */
package com.zalrito.controller;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrito.R;
import com.zalrito.widget.ICBadgeIconView;

public class TabController_ViewBinding implements Unbinder {
  private TabController target;

  public TabController_ViewBinding(TabController target, View source) {
    this.target = target;

    // Each lookup requires its tab to exist in the layout and to be an ICBadgeIconView. The
    // description string names the field in the resulting error.
    target.mTabMembers = Utils.findRequiredViewAsType(source, R.id.tab_members, "field 'mTabMembers'", ICBadgeIconView.class);
    target.mTabActivity = Utils.findRequiredViewAsType(source, R.id.tab_activity, "field 'mTabActivity'", ICBadgeIconView.class);
    target.mTabDiscover = Utils.findRequiredViewAsType(source, R.id.tab_discover, "field 'mTabDiscover'", ICBadgeIconView.class);
    target.mTabMessages = Utils.findRequiredViewAsType(source, R.id.tab_messages, "field 'mTabMessages'", ICBadgeIconView.class);
    target.mTabProfile = Utils.findRequiredViewAsType(source, R.id.tab_profile, "field 'mTabProfile'", ICBadgeIconView.class);
  }

  @Override
  public void unbind() {
    TabController target = this.target;
    // target doubles as the bound flag, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabMembers = null;
    target.mTabActivity = null;
    target.mTabDiscover = null;
    target.mTabMessages = null;
    target.mTabProfile = null;
  }
}
