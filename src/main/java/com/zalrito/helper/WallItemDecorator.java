/*
 * Sets spacing around items of a WallAdapter by view type. Type 3 items span the full width with
 * vertical gaps only, type 1 items get equal spacing on every side, and the rest form a grid. For
 * grid items the column is derived from the adapter position minus the non-grid items counted
 * before the entry.
 */
package com.zalrito.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.adapter.WallAdapter;

/**
 * Class that is responsible for decoration {@link WallAdapter}
 */
public class WallItemDecorator extends RecyclerView.ItemDecoration {

    /**
     * Used as a divisor and modulus in getItemOffsets, so it must not be zero.
     */
    private int spanCount;
    private int spacing;

    /**
     * Constructor
     * @param spanCount - number of columns
     * @param spacing - spacing
     */
    public WallItemDecorator(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // A view without an adapter position gets no offsets from this method.
        if (position < 0) return;

        if (parent.getAdapter() instanceof WallAdapter) {

            WallAdapter adapter = (WallAdapter) parent.getAdapter();
            if (adapter.getItemViewType(position) == 3) {
                outRect.left = 0;
                outRect.right = 0;
                // A type 3 item at the very top sits flush; elsewhere it gets one spacing above
                // and two below.
                if (position == 0) { // very first element
                    outRect.top = 0;
                    outRect.bottom = 0;
                } else {
                    outRect.top = spacing;
                    outRect.bottom = spacing * 2;
                }
            } else if (adapter.getItemViewType(position) == 1) {
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.bottom = spacing;
                outRect.top = spacing;
            } else {
                // Example: position 7 with 1 earlier non-grid item becomes 6, so with spanCount 3
                // the span index is 0. With spacing 12 that gives left 12 and right 4, the same
                // left/right split as in the photo decorator.
                position = position - adapter.getEntry(position).getPreviousWidgetsCount();
                int spanIndex = position % spanCount;
                outRect.left = spacing - spanIndex * spacing / spanCount;
                outRect.right = (spanIndex + 1) * spacing / spanCount;
                outRect.top = spacing;
                outRect.bottom = spacing;
            }
        }
    }
}
