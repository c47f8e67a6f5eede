/*
 * Shows a full-screen splash that stacks one slide per city, each with a background image, a
 * centered logo and a city label, then fades the slides away one at a time. The constructor sizes
 * and shows the splash group, builds every slide into the flipper, and schedules the first fade. A
 * main-thread handler reposts the slide runnable every second; each run fades and removes the
 * topmost child until only one is left. The finish step fades that last slide, tells a setup
 * activity it is done, and after a short delay posts the finished event, allows match alerts again
 * and hides the group.
 */
package com.zalrito.controller;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.zalrito.R;
import com.zalrito.components.matchalert.MatchAlertManager;
import com.zalrito.components.splash.SplashAnimationFinishedEvent;
import com.zalrito.components.splash.SplashPresenter;
import com.zalrito.components.usersetup.UserSetupActivity;
import com.zalrito.shared.storage.ICSessionStorage;
import com.zalrito.view.CircleHoleImageView;
import com.zalrito.widget.v5.FunctionalRegularTextView;

import java.util.List;

import kotlin.Lazy;

import org.greenrobot.eventbus.EventBus;
import org.koin.java.KoinJavaComponent;

public class SplashAnimationController {
    /**
     * Resolved through Koin only when closeSplash first calls getValue.
     */
    private final Lazy<MatchAlertManager> matchAlertViewModel = KoinJavaComponent.inject(MatchAlertManager.class);
    private final FrameLayout mSplashFlipper;
    ViewGroup mSplashGroup;
    private AppCompatActivity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * The city list sets the slide count, and prepareSplash reads one city per slide by the same
     * index.
     */
    private final List<String> cities = SplashPresenter.Companion.getRandomCities();

    private final List<Integer> slides = SplashPresenter.Companion.getRandomSlides(cities.size());

    /**
     * Drives the slide sequence: each run fades the top slide over 300 ms and reposts itself 1000
     * ms later, so the removal in the end action has finished before the next run counts children.
     */
    private final Runnable mNextSlideRunnable = new Runnable() {
        @Override
        public void run() {
            // With no flipper or context there is nothing to animate, so it goes straight to the
            // finish path, which then closes the splash at once.
            if (mSplashFlipper == null || mSplashFlipper.getContext() == null) {
                startFinishAnimation();
                return;
            }

            // The last remaining child is the bottom slide, which the finish animation fades
            // instead of this loop.
            if (mSplashFlipper.getChildCount() == 1) {
                startFinishAnimation();
                return;
            }

            // FrameLayout draws later children on top, so the highest index is the visible slide;
            // with 3 children this is index 2.
            int animationIndex = mSplashFlipper.getChildCount() - 1;

            View current = mSplashFlipper.getChildAt(animationIndex);

            current
                    .animate()
                    .alpha(0f)
                    .setDuration(300)
                    .withEndAction(() -> mSplashFlipper.removeView(current))
                    .start();

            mHandler.postDelayed(mNextSlideRunnable, 1000L);
        }
    };

    /**
     * Expects the activity layout to contain both the splash group and the flipper; building and
     * starting happen here, so the sequence begins as soon as the controller is created.
     */
    public SplashAnimationController(AppCompatActivity activity) {
        mSplashGroup = activity.findViewById(R.id.vg_splash_animation);
        mSplashFlipper = activity.findViewById(R.id.vf_splash);
        mActivity = activity;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        Point size = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getRealSize(size);

        // Width is the screen width minus a letterbox margin on each side; height uses the real
        // display height, which includes system bars, so the splash covers the whole screen
        // vertically.
        mSplashGroup.setLayoutParams(
                new FrameLayout.LayoutParams(
                        (int) (displayMetrics.widthPixels - 2 * mActivity.getResources().getDimension(R.dimen.letterbox_margin)),
                        size.y
                )
        );

        // Raises the splash group above sibling views so it is drawn on top while visible.
        ViewCompat.setElevation(
                mSplashGroup,
                mActivity.getResources().getDimension(R.dimen.general_margin)
        );

        mSplashGroup.setVisibility(View.VISIBLE);

        prepareSplash();
        start();
    }

    public void start() {
        startSplashAnimation();
    }


    /**
     * Each container is inserted at index 0, so the first slide in the list ends up last, on top,
     * and is the first one shown and faded.
     */
    private void prepareSplash() {
        int i = 0;
        for (final Integer slide : slides) {
            FrameLayout container = new FrameLayout(mActivity);
            container.setBackground(null);

            CircleHoleImageView image = new CircleHoleImageView(mActivity);
            image.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setImageResource(slide);
            container.addView(image);

            int padding = mActivity.getResources().getDimensionPixelSize(R.dimen.splash_logo_padding);
            // Logo is as wide as the screen minus padding on both sides, with a fixed 2.4 ratio: a
            // 1080 px screen with 60 px padding gives 960 by 400 px.
            final float width = mActivity.getResources().getDisplayMetrics().widthPixels - (padding * 2);
            final float logoRatio = 2.4f;
            final float height = width / logoRatio;
            AppCompatImageView logo = new AppCompatImageView(mActivity);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) width, (int) height, Gravity.CENTER);
            layoutParams.bottomMargin = mActivity.getResources().getDimensionPixelSize(R.dimen.general_margin_v5);
            logo.setLayoutParams(layoutParams);
            logo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            logo.setImageResource(R.drawable.new_logo);
            container.addView(logo);

            TextView city = new FunctionalRegularTextView(mActivity);
            FrameLayout.LayoutParams cityParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.END);

            // Puts the label below the logo's vertical middle: with a 400 px logo and a 32 px
            // bottom margin, the top margin is 200 + 16 = 216 px.
            cityParams.topMargin = (int) (height/2) + layoutParams.bottomMargin / 2;
            cityParams.rightMargin = padding;
            city.setLayoutParams(cityParams);
            city.setText(cities.get(i).toUpperCase());
            city.setBackgroundResource(R.drawable.bg_rounded_primary);
            city.setTextColor(Color.WHITE);
            // Converting 20 with the pixel unit returns 20 unchanged, and setTextSize(float) reads
            // it as sp, so the label is 20 sp.
            city.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, mActivity.getResources().getDisplayMetrics()));
            city.setPadding(mActivity.getResources().getDimensionPixelSize(R.dimen.general_half_margin_v5),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.general_quarter_margin_v5),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.general_half_margin_v5),
                    mActivity.getResources().getDimensionPixelSize(R.dimen.general_quarter_margin_v5));
            container.addView(city);

            mSplashFlipper.addView(container, 0);
            i++;
        }
    }

    /**
     * Animate slides for the first time
     */
    private void startSplashAnimation() {
        // The session flag is cleared when the animation is scheduled, not when it ends.
        ICSessionStorage.getInstance().shouldAnimateSplash(false);
        // The first fade waits 1300 ms; later ones follow every 1000 ms, so with three slides
        // fades start at 1300 and 2300 ms and finishing begins at 3300 ms.
        mHandler.postDelayed(mNextSlideRunnable, 1300L);
    }

    private void startFinishAnimation() {
        // Cancels any pending slide run so the loop cannot fire again after finishing has begun.
        mHandler.removeCallbacks(mNextSlideRunnable);
        if (mSplashFlipper == null || mSplashFlipper.getContext() == null) {
            closeSplash();
            return;
        }
        // Clearing the group background lets the screen behind show through as the last slide
        // fades.
        mSplashGroup.setBackgroundColor(Color.TRANSPARENT);
        if (mSplashFlipper.getChildCount() > 0 && mSplashFlipper.getChildAt(0) instanceof FrameLayout) {
            ((FrameLayout) mSplashFlipper.getChildAt(0))
                    .animate()
                    .alpha(0f)
                    .setDuration(600)
                    .start();
        }
        // 700 ms leaves the 600 ms fade time to complete before the group is hidden.
        mHandler.postDelayed(this::closeSplash, 700L);

        // The setup activity is notified right away, before the delayed close runs.
        if (mActivity instanceof UserSetupActivity) {
            ((UserSetupActivity) mActivity).splashAnimationCompleted();
        }
    }

    /**
     * Posts the finished event first, then re-enables match alerts, and hides the group last.
     */
    private void closeSplash() {
        EventBus.getDefault().post(new SplashAnimationFinishedEvent());
        matchAlertViewModel.getValue().updateCanShowAlert(true);
        mSplashGroup.setVisibility(View.GONE);
    }

}
