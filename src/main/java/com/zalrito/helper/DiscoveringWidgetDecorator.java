/*
 * Spaces horizontal items with the full spacing at the list's ends and half the spacing on each
 * side of every inner gap.
 */
package com.zalrito.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DiscoveringWidgetDecorator extends RecyclerView.ItemDecoration {
    private final int spacing;

    public DiscoveringWidgetDecorator(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();

        // Example with spacing 12: first 12/6, inner 6/6, last 6/12, giving 12 between neighbours.
        // A single item stays at 12/6 because the first branch wins.
        if (position == 0) {
            outRect.left = spacing;
            outRect.right = spacing / 2;
            outRect.bottom = 0;
            outRect.top = 0;
        } else if (adapter != null && adapter.getItemCount() - 1 == position) {
            outRect.left = spacing / 2;
            outRect.right = spacing;
            outRect.bottom = 0;
            outRect.top = 0;
        } else {
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
            outRect.bottom = 0;
            outRect.top = 0;
        }
    }
}
