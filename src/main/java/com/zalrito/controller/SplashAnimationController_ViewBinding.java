/*
 * Binds the three views that SplashAnimationController uses to its fields: the splash group, a
 * CircleHoleImageView background and the rings image. unbind nulls them again.
 */
package com.zalrito.controller;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrito.R;
import com.zalrito.view.CircleHoleImageView;

public class SplashAnimationController_ViewBinding implements Unbinder {
  private SplashAnimationController target;

  public SplashAnimationController_ViewBinding(SplashAnimationController target, View source) {
    this.target = target;

    target.mSplashGroup = Utils.findRequiredViewAsType(source, R.id.vg_splash_animation, "field 'mSplashGroup'", ViewGroup.class);
    // The background lookup fails unless the view with this id is a CircleHoleImageView.
    target.mSplashBackgroundImage = Utils.findRequiredViewAsType(source, R.id.iv_splash_background, "field 'mSplashBackgroundImage'", CircleHoleImageView.class);
    target.mRingsView = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'mRingsView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashAnimationController target = this.target;
    // target being null shows that unbind already ran, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSplashGroup = null;
    target.mSplashBackgroundImage = null;
    target.mRingsView = null;
  }
}
