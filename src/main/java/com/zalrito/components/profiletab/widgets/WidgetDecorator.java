/*
 * Pads RecyclerView items horizontally from one value: full spacing on the outer sides of the
 * first and last items, spacing / 2 on each side of an inner seam, and no vertical offset.
 */
package com.zalrito.components.profiletab.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class WidgetDecorator extends RecyclerView.ItemDecoration {

    private final int spacing;

    public WidgetDecorator(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
            // There is no single-item case, so a lone item at position 0 gets spacing on its left
            // and spacing / 2 on its right.
            if (position == 0) {
                outRect.left = spacing;
                // With spacing 16, the first item gets 16 on the left and 8 on the right, and the
                // next item gets 8 on the left, making a 16-pixel seam.
                outRect.right = (spacing / 2);
                outRect.bottom = 0;
                outRect.top = 0;
            } else {
                if (adapter != null && adapter.getItemCount() - 1 == position) {
                    outRect.left = (spacing / 2);
                    outRect.right = spacing;
                    outRect.bottom = 0;
                    outRect.top = 0;
                } else {
                    outRect.left = (spacing / 2);
                    outRect.right = (spacing / 2);
                    outRect.bottom = 0;
                    outRect.top = 0;
                }
            }
    }
}
