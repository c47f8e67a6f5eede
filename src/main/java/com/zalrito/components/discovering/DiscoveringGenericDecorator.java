/*
 * Sets per-item spacing for a RecyclerView backed by DiscoveringAdapter, picking offsets from each
 * item's view type. Header, navigation and widget rows get no spacing. Cards get the full spacing
 * at the sides and half of it above and below. Grid items get column-aware offsets, so every inner
 * column gap and both outer edges equal the spacing. Items from any other adapter, or with no
 * adapter position, are left untouched.
 */
package com.zalrito.components.discovering;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DiscoveringGenericDecorator extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;

    public DiscoveringGenericDecorator(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        if (position >= 0 && parent.getAdapter() != null && parent.getAdapter() instanceof DiscoveringAdapter) {
            DiscoveringAdapter adapter = (DiscoveringAdapter) parent.getAdapter();

            if (adapter.getItemViewType(position) == DiscoveringAdapter.Type.Header.ordinal()
                    || adapter.getItemViewType(position) == DiscoveringAdapter.Type.Navigation.ordinal()
                    || adapter.getItemViewType(position) == DiscoveringAdapter.Type.Widget.ordinal()) {
                outRect.left = 0;
                outRect.right = 0;
                outRect.top = 0;
                outRect.bottom = 0;

            } else if (adapter.getItemViewType(position) == DiscoveringAdapter.Type.Card.ordinal()) {
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.top = spacing / 2;
                outRect.bottom = spacing / 2;

            } else if (adapter.getItemViewType(position) == DiscoveringAdapter.Type.Grid.ordinal()) {
                // Grid positions are counted from the first grid item by subtracting the header,
                // navigation and title rows the adapter reports. This makes the column and
                // first-row tests start at zero, which expects those rows to come before the grid.
                int correctedIndex = position - (adapter.hasHeader() ? 1 : 0) - (adapter.hasNavigation() ? 1 : 0) - (adapter.hasTitle() ? 1 : 0);
                int column = correctedIndex % spanCount;

                // Example with spanCount 3 and spacing 30: columns 0, 1 and 2 get left/right
                // offsets of 30/10, 20/20 and 10/30. Each inner gap sums to 30 and both outer
                // edges are 30.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first grid row gets a top offset; later rows rely on the previous row's
                // bottom spacing.
                outRect.top = correctedIndex < spanCount ? spacing : 0;
                outRect.bottom = spacing;
            }
        }
    }
}
