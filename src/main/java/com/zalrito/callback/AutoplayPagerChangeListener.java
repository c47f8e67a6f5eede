/*
 * Moves a ViewPager forward one page at a time on a timer, wrapping from the last page back to the
 * first. The timer is one Runnable posted to the pager's own Handler. Selecting a page posts it
 * again, and dragging or settling cancels it. Nothing is scheduled when the interval is zero or
 * negative.
 */
package com.zalrito.callback;

import androidx.viewpager.widget.ViewPager;

public class AutoplayPagerChangeListener implements ViewPager.OnPageChangeListener{

    private final ViewPager mPager;
    /**
     * The interval is in seconds and startAutoplay multiplies it by 1000 for postDelayed, so 5
     * becomes 5000 ms.
     */
    private final int mAutoplayInterval;

    public AutoplayPagerChangeListener(ViewPager viewPager, int autoplayInterval) {
        mPager = viewPager;
        mAutoplayInterval = autoplayInterval; // seconds
        if (mAutoplayInterval > 0) {
            restartAutoplay();
        }
    }

    private final Runnable mAutoplayRunnable = new Runnable() {
        @Override public void run() {
            int nextIndex = mPager.getCurrentItem() + 1;
            // With 4 pages, current index 3 gives 4, which is not a valid index, so the pager
            // wraps to 0.
            if (nextIndex >= mPager.getAdapter().getCount()) nextIndex = 0; // loop to beginning
            stopAutoplay();
            mPager.setCurrentItem(nextIndex);
            startAutoplay();
        }
    };

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        if (mAutoplayInterval > 0) {
            startAutoplay();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // The idle state does nothing here; autoplay starts again only when onPageSelected fires.
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
            case ViewPager.SCROLL_STATE_SETTLING:
                stopAutoplay();
                break;
        }
    }

    private void restartAutoplay() {
        stopAutoplay();
        startAutoplay();
    }

    /**
     * getHandler returns null while the view is detached, so nothing is removed or posted then.
     */
    private void stopAutoplay() {
        if (mPager.getHandler() != null)
            mPager.getHandler().removeCallbacks(mAutoplayRunnable);
    }

    private void startAutoplay() {
        if (mPager.getHandler() != null)
            mPager.getHandler().postDelayed(mAutoplayRunnable, mAutoplayInterval*1000);
    }
}
