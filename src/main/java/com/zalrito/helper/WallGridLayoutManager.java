/*
 * Grid layout manager that lets callers switch vertical scrolling off and on, and logs and drops
 * index errors thrown during child layout instead of letting them propagate. It also replaces the
 * default smooth scroll with one whose speed depends on how far the list is already scrolled. The
 * offset is read once when the smooth scroll starts, and the scroller's speed callback uses that
 * captured value for the whole scroll.
 */
package com.zalrito.helper;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class WallGridLayoutManager extends GridLayoutManager {

    /**
     * When false, canScrollVertically reports false whatever the grid's orientation.
     */
    private boolean mIsScrollEnabled = true;
    /**
     * Base scroll time: 25 ms to travel one inch of screen.
     */
    private static final float MILLISECONDS_PER_INCH = 25f;

    public WallGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public WallGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public WallGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Set whether the layout can scroll vertically
     */
    public void setScrollEnabled(boolean flag) {
        this.mIsScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return mIsScrollEnabled && super.canScrollVertically();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException from the parent layout pass is only logged, ending that
        // pass without rethrowing.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WALL", "onLayoutChildren IndexOutOfBoundsException");
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        //Current scroll offset; past one screen height it speeds up the scroll
        final float offset = recyclerView.computeVerticalScrollOffset();
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return super.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
                if (offset < displayMetrics.heightPixels) {
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                } else {
                    // Example: densityDpi 400 gives 25/400 = 0.0625 ms per pixel. With
                    // heightPixels 2000 and offset 4000 the factor is 0.5, giving 0.03125 ms per
                    // pixel, which is twice as fast. Here the offset is at least one screen
                    // height, so the factor never exceeds 1.
                    return (MILLISECONDS_PER_INCH / displayMetrics.densityDpi) * (displayMetrics.heightPixels / offset);
                }
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
