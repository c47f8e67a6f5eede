/*
 * Adds spacing only at the outer ends of a horizontal list, before the first item and after the
 * last.
 */
package com.zalrito.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DiscoveringNavigationDecorator extends RecyclerView.ItemDecoration {
    private final int spacing;

    public DiscoveringNavigationDecorator(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();

        // A lone item takes this branch and gets no right spacing. Middle items touch with no gap.
        if (position == 0) {
            outRect.left = spacing;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.top = 0;
        } else if (adapter != null && adapter.getItemCount() - 1 == position) {
            outRect.left = 0;
            outRect.right = spacing;
            outRect.bottom = 0;
            outRect.top = 0;
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.top = 0;
        }
    }
}
