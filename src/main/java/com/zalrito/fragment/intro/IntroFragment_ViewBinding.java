/*
 * Connects IntroFragment's annotated fields to views in its inflated layout and sends clicks on
 * the retry view to onRetryClicked; unbind undoes both. The constructor must run before any bound
 * field is read. unbind may run only once, after which the fragment's view fields are null again.
 */
package com.zalrito.fragment.intro;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;
import com.zalrito.loopviewpager.LoopViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public class IntroFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks bindings that were already released.
   */
  private IntroFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View retryView;

  public IntroFragment_ViewBinding(IntroFragment target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type fails with an exception whose message carries the
    // quoted field name.
    target.mHeaderGroup = Utils.findRequiredViewAsType(source, 2131231794, "field 'mHeaderGroup'", ViewGroup.class);
    target.mReconnectGroup = Utils.findRequiredViewAsType(source, 2131231839, "field 'mReconnectGroup'", ViewGroup.class);
    // The overlay is taken as a plain View, so only its presence is checked, not its type.
    target.mOverlay = Utils.findRequiredView(source, 2131231738, "field 'mOverlay'");
    target.mTosButton = Utils.findRequiredViewAsType(source, R.id.tv_tos, "field 'mTosButton'", TextView.class);
    target.mDontsText = Utils.findRequiredViewAsType(source, R.id.tv_donts, "field 'mDontsText'", TextView.class);
    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.bt_top_right, "field 'mLoginButton'", Button.class);
    target.mFbLoginButton = Utils.findRequiredViewAsType(source, R.id.bt_fb_login, "field 'mFbLoginButton'", Button.class);
    target.mLiLoginButton = Utils.findRequiredViewAsType(source, R.id.bt_li_login, "field 'mLiLoginButton'", Button.class);
    target.mIntroFlipper = Utils.findRequiredViewAsType(source, R.id.intro_flipper, "field 'mIntroFlipper'", ViewFlipper.class);
    target.mIntroPager = Utils.findRequiredViewAsType(source, R.id.intro_text_pager, "field 'mIntroPager'", LoopViewPager.class);
    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.introtext_pageindicator, "field 'mPagerIndicator'", CirclePageIndicator.class);
    View view;
    view = Utils.findRequiredView(source, 2131230874, "method 'onRetryClicked'");
    retryView = view;
    // The debouncing listener keeps a rapid second tap from calling onRetryClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IntroFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderGroup = null;
    target.mReconnectGroup = null;
    target.mOverlay = null;
    target.mTosButton = null;
    target.mDontsText = null;
    target.mLoginButton = null;
    target.mFbLoginButton = null;
    target.mLiLoginButton = null;
    target.mIntroFlipper = null;
    target.mIntroPager = null;
    target.mPagerIndicator = null;

    // Removing the listener stops the retry view from holding on to the fragment through it.
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
