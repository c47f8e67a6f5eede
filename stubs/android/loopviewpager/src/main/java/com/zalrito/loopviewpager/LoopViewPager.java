// Stand-in for the looping ViewPager library the app carried under com.zalrito.loopviewpager (not in
// the first commit, not served by the registry here). A plain ViewPager that does not wrap around
// from the last page to the first; swiping can be switched off. Only the members the app calls.
package com.zalrito.loopviewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class LoopViewPager extends ViewPager {

    private boolean swipeEnabled = true;

    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // No fake boundary pages here, so an adapter position is already real (wrapped into range).
    public static int toRealPosition(int position, int count) {
        return count <= 0 ? 0 : position % count;
    }

    /** Kept for the looping adapter's page caching at the ends; pages do not loop here. */
    public void setBoundaryCaching(boolean flag) {
    }

    public void setSwipeEnable(boolean enabled) {
        swipeEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return swipeEnabled && super.onTouchEvent(ev);
    }
}
