/*
 * Adds bottom spacing under the last item of a RecyclerView so that item can scroll clear of the
 * bottom tab bar. The spacing equals the bottom_tabbar_height_v2 dimension, and every other side
 * of every item gets a zero offset. When the list has only one item, it is both first and last,
 * and it gets no spacing.
 */
package com.zalrito.components.favorites;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;

public class FavoritesItemDecorator extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // A view that is no longer bound to an adapter position returns RecyclerView.NO_POSITION
        // (-1), which matches neither branch below, so it falls to the zero-offset case.
        int childPosition = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // This check runs before the last-item check, so in a single-item list position 0 gets
        // zero offsets instead of the tab bar gap.
        if (childPosition == 0) {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        } else if (--count == childPosition) {
            // Last item leaves room for the bottom tab bar
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            // The pre-decrement turns the item count into the last index. For example, with 5
            // items count becomes 4, so the view at position 4 gets this bottom gap.
            outRect.bottom = view.getContext().getResources().getDimensionPixelSize(R.dimen.bottom_tabbar_height_v2);
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
