/*
 * Sets item spacing for a grid of photo items. Items of view type 1 in a FacebookPhotoAdapter get
 * zero offsets. Other items laid out by a GridLayoutManager get horizontal offsets split by their
 * span index, so each column loses the same total width.
 */
package com.zalrito.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.adapter.FacebookPhotoAdapter;

/**
 * Class that is responsible for decoration {@link FacebookPhotoAdapter}
 */
public class FacebookPhotoItemDecorator extends RecyclerView.ItemDecoration {
    /**
     * Used as a divisor in getItemOffsets, so it must not be zero.
     */
    private int spanCount;
    private int spacing;

    /**
     * Constructor
     * @param spanCount - number of columns
     * @param spacing - spacing of spanning elements
     */
    public FacebookPhotoItemDecorator(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // A view without an adapter position, such as one being removed, gets no offsets from this
        // method.
        if (position < 0) return;

        if (parent.getAdapter() instanceof FacebookPhotoAdapter
                && ((FacebookPhotoAdapter) parent.getAdapter()).getItemViewType(position) == 1) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.top = 0;
        } else if (view.getLayoutParams() instanceof GridLayoutManager.LayoutParams) {
            int spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            // Example: with spacing 12 and spanCount 3, span indexes 0, 1 and 2 get left/right
            // offsets of 12/4, 8/8 and 4/12. This gives 12 at both outer edges and 4+8=12 between
            // neighbours.
            outRect.left = spacing - spanIndex * spacing / spanCount;
            outRect.right = (spanIndex + 1) * spacing / spanCount;
            // Half the spacing above and below adds up to the full spacing between rows.
            outRect.top = spacing / 2;
            outRect.bottom = spacing / 2;
        }

    }
}
