package com.zalrito.components.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal row of small cards: spacing before the first card and after every card, so
 * neighbouring cards are one spacing apart.
 */
public class WidgetSmallCardsDecorator extends RecyclerView.ItemDecoration {
    private final int spacing;

    public WidgetSmallCardsDecorator(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? spacing : 0;
        outRect.right = spacing;
        outRect.top = 0;
        outRect.bottom = 0;
    }
}
