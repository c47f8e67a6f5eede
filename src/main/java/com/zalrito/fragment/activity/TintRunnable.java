/*
 * When run, applies the toolbar shadow for one scroll offset: above 1, a dark bottom shadow at 10
 * dp elevation; otherwise, a light shadow at zero elevation.
 */
package com.zalrito.fragment.activity;

import android.view.View;

import com.zalrito.utils.UiUtils;
import com.zalrito.utils.UiUtils2;

public class TintRunnable implements Runnable {

  private final int overallYScroll;
  private final View mToolbar;

  /**
   * Captures the offset and the toolbar, so a later run uses the values it was created with.
   */
  TintRunnable(final int overallYScroll, View toolbar) {
    this.overallYScroll = overallYScroll;
    this.mToolbar = toolbar;
  }

  @Override
  public void run() {
      if (overallYScroll > 1) {
        float elevationShadow = UiUtils2.Companion.dpToPx(mToolbar.getContext(), 10.0F);
          UiUtils.applyElevationWithDarkBottomShadow(this.mToolbar, elevationShadow);
      } else {
          UiUtils.applyElevationWithLightBottomShadow(this.mToolbar, 0.0F);
      }
  }
}
