/*
 * Connects the membership screen's layout to MembershipFragment: the constructor looks up seven
 * views in the given root and stores them on the fragment. It also sends back-button clicks to
 * onBackButtonClicked. Each lookup is required, so a missing or wrongly typed view fails here
 * rather than later. unbind undoes everything and may run only once per instance.
 */
package com.zalrito.fragment.payment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrito.R;
import com.zalrito.loopviewpager.LoopViewPager;
import com.viewpagerindicator.CirclePageIndicator;

public class MembershipFragment_ViewBinding implements Unbinder {
  private MembershipFragment target;

  /**
   * Held only so unbind can detach the listener; the back button itself is not stored on the
   * fragment.
   */
  private View mBackButtonView;

  public MembershipFragment_ViewBinding(final MembershipFragment target, View source) {
    this.target = target;

    View view;
    target.mReconnectGroup = Utils.findRequiredViewAsType(source, R.id.vg_membership_reconnect, "field 'mReconnectGroup'", ViewGroup.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTextView'", TextView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.srl_membership, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mMembershipPager = Utils.findRequiredViewAsType(source, R.id.membership_pager, "field 'mMembershipPager'", LoopViewPager.class);
    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.membership_pageindicator, "field 'mPagerIndicator'", CirclePageIndicator.class);
    target.mPlansGroup = Utils.findRequiredViewAsType(source, R.id.vg_plans, "field 'mPlansGroup'", ViewGroup.class);
    target.mTosButton = Utils.findRequiredViewAsType(source, R.id.tv_tos, "field 'mTosButton'", TextView.class);
    // Looked up as a plain View because only its click matters; the debouncing listener drops a
    // repeat click that arrives before the previous one has been handled.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onBackButtonClicked'");
    mBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MembershipFragment target = this.target;
    // A second unbind on the same instance lands here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment fields, so any later call fails at the guard instead of touching
    // released views.
    this.target = null;

    target.mReconnectGroup = null;
    target.mTitleTextView = null;
    target.mSwipeLayout = null;
    target.mMembershipPager = null;
    target.mPagerIndicator = null;
    target.mPlansGroup = null;
    target.mTosButton = null;

    // Detaching the listener drops the anonymous class's reference to the fragment along with the
    // view.
    mBackButtonView.setOnClickListener(null);
    mBackButtonView = null;
  }
}
