/*
 * Linear layout manager that can disable horizontal scrolling, and logs and swallows index, state
 * and argument exceptions thrown during child layout. It smooth-scrolls at a speed that grows with
 * how far the list has already scrolled along its orientation. The orientation, read when the
 * smooth scroll starts, picks both the scroll offset and the screen dimension (width or height)
 * that the speed compares against.
 */
package com.zalrito.helper;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class WrapLinearLayoutManager extends LinearLayoutManager {

    /**
     * Only canScrollHorizontally consults this flag; vertical scrolling is never blocked by it.
     */
    private boolean isScrollEnabled = true;
    private static final float MILLISECONDS_PER_INCH = 25f;

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        //Current scroll offset along the layout axis; past one screen length it speeds up the scroll
        final boolean horizontal = getOrientation() == HORIZONTAL;
        // The offset is captured once here, and the scroller's speed callback reuses it for the
        // whole scroll.
        final float offset = horizontal ? recyclerView.computeHorizontalScrollOffset() : recyclerView.computeVerticalScrollOffset();
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return super.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
                final int screen = horizontal ? displayMetrics.widthPixels : displayMetrics.heightPixels;
                if (offset < screen) {
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                } else {
                    // Past one screen, the per-pixel time shrinks by screen/offset. With
                    // widthPixels 1080, offset 3240 and densityDpi 480, 25/480 ≈ 0.052 ms per
                    // pixel times 1/3 ≈ 0.017, which is three times faster.
                    return (MILLISECONDS_PER_INCH / displayMetrics.densityDpi) * (screen / offset);
                }
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each of the three exception types from the parent layout pass is logged with its own
        // message and not rethrown.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WRAP_LM", "onLayoutChildren IndexOutOfBoundsException");
        } catch (IllegalStateException e) {
            Log.e("WRAP_LM", "onLayoutChildren IllegalStateException");
        } catch (IllegalArgumentException e) {
            Log.e("WRAP_LM", "onLayoutChildren IllegalArgumentException");
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }

    /**
     * Takes effect the next time RecyclerView asks canScrollHorizontally.
     */
    public void setHorizontalScrollEnabled(boolean scrollEnabled) {
        this.isScrollEnabled = scrollEnabled;
    }
}
