/*
 * Sets horizontal offsets for items in a RecyclerView row. The outer sides of the first and last
 * items get the full spacing, and each seam between neighbours gets half of interItemSpacing from
 * both items. Top and bottom offsets are zero in every branch, and a single item gets full spacing
 * on both sides.
 */
package com.zalrito.components.profiletab.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SmallWidgetDecorator extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int interItemSpacing;

    public SmallWidgetDecorator(int spacing, int interItemSpacing) {
        this.spacing = spacing;
        this.interItemSpacing = interItemSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Checked before the first-item case; without it a lone item would get only half the
        // inter-item spacing on its right.
        if (position == 0 && adapter != null && adapter.getItemCount() == 1) {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = 0;
            outRect.top = 0;
        } else {
            if (position == 0) {
                outRect.left = spacing;
                // Integer division: an interItemSpacing of 9 gives 4 per side, so that seam is 8
                // pixels.
                outRect.right = (interItemSpacing / 2);
                outRect.bottom = 0;
                outRect.top = 0;
                return;
            }
            if (adapter != null && adapter.getItemCount() - 1 == position) {
                outRect.left = (interItemSpacing / 2);
                outRect.right = spacing;
                outRect.bottom = 0;
                outRect.top = 0;
            } else {
                outRect.left = (interItemSpacing / 2);
                outRect.right = (interItemSpacing / 2);
                outRect.bottom = 0;
                outRect.top = 0;
            }
        }
    }
}
