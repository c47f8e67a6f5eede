/*
 * Binds four of the main activity's view fields by id, looked up under a source view that defaults
 * to the window decor view, and nulls them again in unbind. No click listeners are attached, so
 * unbinding only clears fields.
 */
package com.zalrito.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrito.R;
import com.zalrito.view.OnboardingView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mTabbar = Utils.findRequiredViewAsType(source, R.id.vg_tabbar, "field 'mTabbar'", ViewGroup.class);
    target.mMainGroup = Utils.findRequiredViewAsType(source, R.id.vg_root, "field 'mMainGroup'", ViewGroup.class);
    target.mWallOverlayGroup = Utils.findRequiredViewAsType(source, R.id.vg_wall_overlay, "field 'mWallOverlayGroup'", ViewGroup.class);
    // The cast is checked against the custom OnboardingView class, so the vg_onboarding element
    // must be that view type or a subclass of it.
    target.mOnboardingView = Utils.findRequiredViewAsType(source, R.id.vg_onboarding, "field 'mOnboardingView'", OnboardingView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind throws instead of silently running
    // again.
    this.target = null;

    target.mTabbar = null;
    target.mMainGroup = null;
    target.mWallOverlayGroup = null;
    target.mOnboardingView = null;
  }
}
