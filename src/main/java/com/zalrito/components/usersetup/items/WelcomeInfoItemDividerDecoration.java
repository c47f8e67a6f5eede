/*
 * Spaces the items of a RecyclerView with one margin dimension: the first item gets a top gap,
 * every item gets equal side insets, and the last item gets five margins below it instead of one.
 */
package com.zalrito.components.usersetup.items;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;

public class WelcomeInfoItemDividerDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public WelcomeInfoItemDividerDecoration(Context context) {
        spacing = context.getResources().getDimensionPixelSize(R.dimen.new_general_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        if (itemPosition == 0) {
            outRect.top = spacing;
        } else {
            outRect.top = 0;
        }
        outRect.left = spacing;
        outRect.right = spacing;
        // This check is independent of the top check, so a single item gets both gaps; a margin of
        // 16 px makes the last bottom inset 80 px.
        if (parent.getAdapter() != null && itemPosition == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = spacing * 5;
        } else {
            outRect.bottom = spacing;
        }
    }
}
