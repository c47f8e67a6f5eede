package com.zalrito.components.discovering.spot;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Two-column grid of spot cards: the spacing is split so that every gap, the outer edges
 * included, is one spacing wide. Items that span the full width get no offsets.
 */
public class SpotWidgetCardDecorator extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpotWidgetCardDecorator(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) return;
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)) return;
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        if (params.getSpanSize() == spanCount) return;
        int column = params.getSpanIndex();
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        outRect.top = spacing / 2;
        outRect.bottom = spacing / 2;
    }
}
