/*
 * Fades the status bar and three toolbar views as the app bar scrolls away. On each change of the
 * dependent AppBarLayout, the bar's top offset is turned into two fractions between 0 and 1. The
 * first moves the status bar from transparent to the primary colour. The second, which falls twice
 * as fast, sets the alpha and enabled state of the title, filter and camera-switch views. Those
 * three views are found once inside the first child of the app bar and then cached.
 */
package com.zalrito.helper;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zalrito.R;
import com.zalrito.utils.UiUtils;

public class FadeToolbarBehaviour extends AppBarLayout.ScrollingViewBehavior {

    /**
     * Scroll distance in pixels over which the status bar goes from transparent to primary; the
     * toolbar views fade out over half of it.
     */
    private int collapsedHeight;

    View mTitleView;
    View mFiltersView;
    View mSwitchView;

    public FadeToolbarBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);

        collapsedHeight = context.getResources().getDimensionPixelSize(R.dimen.wall_tabs_collapsed_height);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {

        // Make statusbar colored
        if (dependency != null) {
            // The dependency must be an AppBarLayout whose first child is a
            // CollapsingToolbarLayout, or these casts throw.
            AppBarLayout appBarLayout = (AppBarLayout) dependency;
            CollapsingToolbarLayout toolbar = (CollapsingToolbarLayout) appBarLayout.getChildAt(0);

            // Looked up once and cached in the fields, because this method runs on every scroll
            // step.
            if (mTitleView == null) {
                mTitleView = toolbar.findViewById(R.id.tv_wall_title);
            }
            if (mFiltersView == null) {
                mFiltersView = toolbar.findViewById(R.id.iv_filter_profile);
            }
            if (mSwitchView == null) {
                mSwitchView = toolbar.findViewById(R.id.iv_rotate_camera);
            }


            int maxOffset = 0;
            // Example: with collapsedHeight 200 and the bar's top at -50, the offset is 50 and the
            // fraction is 1 - 0.25 = 0.75, so the status bar gets the primary colour scaled by
            // 0.75. A top of 0 gives 1 (transparent), and -200 or less gives 0 (fully primary).
            float offset = (maxOffset - dependency.getTop());
            float normalizedOffset = 1 - (offset / collapsedHeight);
            if(normalizedOffset < 0) {
                normalizedOffset = 0;
            } else if(normalizedOffset > 1) {
                normalizedOffset = 1;
            }
            if(normalizedOffset == 0) {
                if (child.getContext() instanceof Activity) {
                    UiUtils.makeStatusBarPrimary((Activity)child.getContext());
                }
            } else if(normalizedOffset == 1) {
                if (child.getContext() instanceof Activity) {
                    UiUtils.makeStatusBarTransparent((Activity)child.getContext());
                }
            } else {
                if (child.getContext() instanceof Activity) {
                    UiUtils.makeStatusBarPrimary((Activity)child.getContext(), normalizedOffset);
                }
            }


            offset = (maxOffset - dependency.getTop());
            // Doubling makes the views fade twice as fast: with collapsedHeight 200, a top of -50
            // gives 0.5, and a top of -100 or less gives 0.
            normalizedOffset = 1 - (offset / collapsedHeight) * 2;
            if(normalizedOffset < 0) {
                normalizedOffset = 0;
            } else if(normalizedOffset > 1) {
                normalizedOffset = 1;
            }
            // The views accept input only while fully opaque, so partly faded views cannot be
            // tapped.
            mTitleView.setEnabled(normalizedOffset == 1);
            mFiltersView.setEnabled(normalizedOffset == 1);
            mSwitchView.setEnabled(normalizedOffset == 1);

            mTitleView.setAlpha(normalizedOffset);
            mFiltersView.setAlpha(normalizedOffset);
            // A tag on the switch view leaves its alpha unchanged; its enabled state still follows
            // the fraction.
            if(mSwitchView.getTag() == null) {
                mSwitchView.setAlpha(normalizedOffset);
            }
        }

        return super.onDependentViewChanged(parent, child, dependency);
    }


}
