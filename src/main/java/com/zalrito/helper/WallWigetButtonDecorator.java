/*
 * Item decoration for items laid side by side that gives each item spacing on both sides and
 * doubles it on the outer edge of the first and last items. With spacing 8, the row starts and
 * ends 16 px in, and neighbours sit 8+8 = 16 px apart.
 */
package com.zalrito.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class WallWigetButtonDecorator extends RecyclerView.ItemDecoration {

    private int spacing;

    public WallWigetButtonDecorator(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int childPos = parent.getChildAdapterPosition(view);
        final RecyclerView.Adapter adapter = parent.getAdapter();

        if (childPos == 0) {
            outRect.left = spacing * 2;
            outRect.right = spacing;
            outRect.bottom = 0;
            outRect.top = 0;
        } else if (adapter.getItemCount() - 1 == childPos) {
            outRect.left = spacing;
            outRect.right = spacing * 2;
            outRect.bottom = 0;
            outRect.top = 0;
        } else {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = 0;
            outRect.top = 0;
        }
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public int getSpacing() {
        return spacing;
    }
}
