/*
 * Spaces a grid so each outer edge and each gap between columns has the same width.
 */
package com.zalrito.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DiscoveringGridItemDecorator extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;

    public DiscoveringGridItemDecorator(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        if (position >= 0) {
            int column = position % spanCount;

            // Example with spanCount 3 and spacing 30: the columns get left/right 30/10, 20/20 and
            // 10/30, so gaps and edges are all 30. Top and bottom both add spacing, which makes
            // the gaps between rows twice as wide.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            outRect.top = spacing;
            outRect.bottom = spacing;
        }
    }
}
