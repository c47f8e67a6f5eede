/*
 * Spaces horizontal list items so the outer edges get the full spacing and neighbours share it
 * half and half.
 */
package com.zalrito.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ActivityTabsDecorator extends RecyclerView.ItemDecoration {
    private final int spacing;

    public ActivityTabsDecorator(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();

        // Example with spacing 16: first 16/8, middle 8/8, last 8/16, so every gap is 16. An odd
        // spacing loses a pixel per gap to integer halving. A single item takes this first branch.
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
