/*
 * Gives every item the spacing on its left, right and bottom but none on top, so items sit one
 * spacing apart with nothing above the first.
 */
package com.zalrito.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DiscoveringWidgetListDecorator extends RecyclerView.ItemDecoration {
    private final int spacing;

    public DiscoveringWidgetListDecorator(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        outRect.top = 0;
    }
}
