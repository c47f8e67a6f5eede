/*
 * Draws a divider under each visible row except navigation rows and the last item, and pads the
 * last item's bottom by the tab bar height. The divider is drawn over the children in onDrawOver
 * and gets no space of its own from getItemOffsets, so it overlaps whatever lies below each row.
 */
package com.zalrito.helper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;
import com.zalrito.components.discovering.NavigationViewHolder;

public class DiscoveringDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public DiscoveringDividerItemDecoration(Context context) {
        divider = context.getResources().getDrawable(R.drawable.line_divider);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Dividers span the list's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Only attached children are visited, so dividers are drawn just for rows on screen.
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            if (parent.findContainingViewHolder(child) instanceof NavigationViewHolder) {
                continue;
            }

            int position = parent.getChildAdapterPosition(child);

            // The last adapter item gets no line, so the list does not end with a divider.
            if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
                continue;
            }

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // The divider starts at the outer edge of the row's bottom margin and is as tall as
            // the drawable's intrinsic height.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // The first item gets no offsets, unless it is also the last. The last item gets a bottom
        // inset equal to bottom_tabbar_height_v2.
        if (position == 0 && (parent.getAdapter() == null || parent.getAdapter().getItemCount() > 1)) {
            outRect.setEmpty();
        } else if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = view.getContext().getResources().getDimensionPixelSize(R.dimen.bottom_tabbar_height_v2);
            outRect.top = 0;
        } else {
            // The base class zeroes the rect, so middle items get no offsets either.
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
