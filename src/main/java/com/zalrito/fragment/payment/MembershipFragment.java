/*
 * Shows the membership offer for a trigger. After a short delay it asks the service for plans,
 * then fills the title, a looping slide pager with an autoplay listener and page indicator, a
 * terms text whose links open deep links, and one button per plan whose tag holds that plan's
 * action. The same delayed spinner and reconnect group as the payment confirmation screen cover
 * slow and failed calls. Plan buttons and terms links both end in DeepLink.handleDeepLink, the
 * buttons by way of onClick.
 */
package com.zalrito.fragment.payment;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrito.R;
import com.zalrito.activity.BaseAPIActivity;
import com.zalrito.adapter.IntroPagerAdapter;
import com.zalrito.callback.AutoplayPagerChangeListener;
import com.zalrito.deeplinking.DeepLink;
import com.zalrito.fragment.BaseFragment;
import com.zalrito.fragment.general.StatusbarUpdater;
import com.zalrito.loopviewpager.LoopViewPager;
import com.zalrito.service.callback.ICServiceCallback;
import com.zalrito.shared.pojo.ICButton;
import com.zalrito.shared.pojo.ICSlide;
import com.zalrito.shared.service.ICPlansResponse;
import com.zalrito.utils.UiUtils;
import com.zalrito.widget.ICNormalButton;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class MembershipFragment extends BaseFragment implements StatusbarUpdater, View.OnClickListener {

    private static final String ARG_TRIGGER = "arg-trigger";
    @BindView(R.id.membership_pager)
    protected LoopViewPager mMembershipPager;
    @BindView(R.id.membership_pageindicator)
    protected CirclePageIndicator mPagerIndicator;
    @BindView(R.id.vg_reconnect)
    protected ViewGroup mReconnectGroup;
    @BindView(R.id.tv_top_title)
    protected TextView mTitleTextView;
    @BindView(R.id.tv_tos)
    protected TextView mTosButton;
    @BindView(R.id.srl_membership)
    protected SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.vg_plans)
    protected ViewGroup mPlansGroup;
    private String mTrigger;
    /**
     * Posted by showDelayedLoader one second ahead and cancelled when the call ends, so only slow
     * loads show the spinner.
     */
    private Runnable mLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            mSwipeLayout.setRefreshing(true);
        }
    };

    public static MembershipFragment newInstance(String trigger) {
        Bundle args = new Bundle();
        args.putString(ARG_TRIGGER, trigger);

        MembershipFragment fragment = new MembershipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing trigger argument leaves mTrigger null, and that null is what the membership
        // call receives.
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_TRIGGER)) {
                mTrigger = getArguments().getString(ARG_TRIGGER);
            }
        }

        View view = inflater.inflate(R.layout.fr_membership, container, false);

        if (getLifecycleActivity() instanceof BaseAPIActivity) {
            this.mService = ((BaseAPIActivity) getLifecycleActivity()).getService();
        }

        ButterKnife.bind(this, view);
        mSwipeLayout.setColorSchemeResources(R.color.colorPrimary, R.color.colorPrimaryDark, R.color.colorAccent);
        mSwipeLayout.setEnabled(false);

        mReconnectGroup.setVisibility(View.GONE);

        mMembershipPager.setBoundaryCaching(true);

        // The pager is full width and its height is 90% of the display width, truncated to int; a
        // 1000 px wide display gives a 900 px tall pager.
        Point size = new Point();
        getLifecycleActivity().getWindowManager().getDefaultDisplay().getSize(size);
        LinearLayout.LayoutParams pagerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (size.x * 0.9f));
        mMembershipPager.setLayoutParams(pagerParams);

        // The view is returned first and the request starts 150 ms later instead of right away.
        loadDelayed();
        return view;
    }

    private void showDelayedLoader() {
        mHandler.removeCallbacks(mLoadingRunnable);
        mHandler.postDelayed(mLoadingRunnable, 1000);
    }

    /**
     * The spinner timer is posted before the load, so its 1000 ms count starts 150 ms before the
     * request is made.
     */
    private void loadDelayed() {
        showDelayedLoader();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadPlans();
            }
        }, 150);
    }

    private void loadPlans() {
        performApiCall(mService.membership(mTrigger), new ICServiceCallback() {

            @Override
            public void onSuccess(Response response) {
                ICPlansResponse result = (ICPlansResponse) response.body();
                // Views are filled only while attached and with a parsed body; in every case the
                // reconnect view is then hidden and the spinner stopped.
                if (isAdded() && result != null) {
                    if (!TextUtils.isEmpty(result.getTitle())) {
                        mTitleTextView.setText(result.getTitle());
                    }

                    // Slides, terms and plans each hide their own views when absent, so a response
                    // may show any mix of them.
                    prepareSlides(result.getSlides(), result.getAutoplay(), result.getParallax());

                    if (result.getTerms() != null) {
                        mTosButton.setVisibility(View.VISIBLE);
                        // Terms are rendered as HTML through UiUtils.setTextViewHTML, and the URL
                        // of each clicked link is handed to DeepLink.
                        UiUtils.setTextViewHTML(mTosButton, result.getTerms(), new UiUtils.SpanClickCaller() {
                            @Override
                            public void spanClicked(URLSpan span) {
                                DeepLink.handleDeepLink(span.getURL());
                            }
                        });
                    } else {
                        mTosButton.setVisibility(View.GONE);
                    }

                    preparePlans(result.getPlans());
                }

                mReconnectGroup.setVisibility(View.GONE);

                // The pending loader post is removed before the spinner is stopped, so it cannot
                // switch the spinner back on afterwards.
                mHandler.removeCallbacks(mLoadingRunnable);
                mSwipeLayout.setRefreshing(false);
            }

            @Override
            public void onError(Response errorResponse, Throwable exception) {
                // The reconnect view appears with no exception or any message other than
                // "Canceled". Cancelled calls leave the spinner untouched.
                if (exception == null || !"Canceled".equals(exception.getLocalizedMessage())) {
                    mHandler.removeCallbacks(mLoadingRunnable);
                    mSwipeLayout.setRefreshing(false);
                    mReconnectGroup.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * A null or empty list clears and hides the group; otherwise one button per plan is appended
     * in list order to whatever the group already holds.
     */
    private void preparePlans(List<ICButton> plans) {
        if (plans == null || plans.size() == 0) {
            mPlansGroup.removeAllViews();
            mPlansGroup.setVisibility(View.GONE);
            return;
        }
        mPlansGroup.setVisibility(View.VISIBLE);
        for (ICButton plan : plans) {
            // Inflated with a null parent, so the layout's root params are not applied; width,
            // height and bottom margin are set in code below.
            ICNormalButton blueButton = (ICNormalButton) LayoutInflater.from(getContext()).inflate(R.layout.layout_blue_button, null);
            blueButton.setText(plan.getLabel());
            blueButton.setTag(plan.getAction());
            blueButton.setOnClickListener(this);
            // 16 sp is converted to pixels for the px text size; with a scaledDensity of 2.0 this
            // gives 32 px.
            blueButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
            // Every button has the lock icon on the left; the right icon is the discount icon for
            // a nonzero discount and the empty form icon for zero.
            if (plan.getDiscount() == 0) {
                blueButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock_white, 0, R.drawable.ic_form_empty, 0);
            } else {
                blueButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock_white, 0, R.drawable.ic_discount, 0);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.button_height));
            lp.bottomMargin = getResources().getDimensionPixelSize(R.dimen.general_button_vertical_margin);
            blueButton.setLayoutParams(lp);
            mPlansGroup.addView(blueButton);
        }
    }

    /**
     * Hides pager and indicator when there are no slides; for a single slide the indicator is
     * hidden and swiping is turned off.
     */
    private void prepareSlides(List<ICSlide> slides, int autoplay, int parallax) {
        if (slides == null || slides.size() == 0) {
            mMembershipPager.setVisibility(View.GONE);
            mPagerIndicator.setVisibility(View.GONE);
            return;
        }

        IntroPagerAdapter introAdapter = new IntroPagerAdapter(getChildFragmentManager(), (ArrayList<ICSlide>) slides);
        mMembershipPager.setAdapter(introAdapter);
        mMembershipPager.addOnPageChangeListener(new AutoplayPagerChangeListener(mMembershipPager, autoplay));
        // The indicator starts on page 0, matching the adapter's first slide.
        mPagerIndicator.setViewPager(mMembershipPager, 0);
        if (slides.size() == 1) {
            mPagerIndicator.setVisibility(View.GONE);
            mMembershipPager.setSwipeEnable(false);
        }
    }

    @Override
    public boolean hasTabbar() {
        return false;
    }

    @OnClick(R.id.iv_top_back_button)
    protected void onBackButtonClicked() {
        if (isAdded()) {
            getLifecycleActivity().onBackPressed();
        }
    }

    @Override
    public void applyStatusbarStyle() {
        UiUtils.makeStatusBarTransparent(getLifecycleActivity());
        UiUtils.makeStatusBarTextDark(getLifecycleActivity());
    }

    @Override
    public void onClick(View v) {
        // Plan buttons call this; their tag is the plan action, and a tag that is null or not a
        // String is ignored.
        if (v.getTag() instanceof String) {
            DeepLink.handleDeepLink((String) v.getTag());
        }
    }

}
