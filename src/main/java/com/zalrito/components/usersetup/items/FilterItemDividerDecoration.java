/*
 * Insets list items by new_general_margin on both sides with general_margin below each. The first
 * item also gets new_general_margin above it, and the last item gets twice bottom_tabbar_height
 * below instead of the usual gap. Sizes are read in pixels once, in the constructor.
 */
package com.zalrito.components.usersetup.items;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;

public class FilterItemDividerDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int top;
    private final int bottom;
    private final int side;

    public FilterItemDividerDecoration(Context context) {
        this.spacing = context.getResources().getDimensionPixelSize(R.dimen.general_margin);
        this.top = context.getResources().getDimensionPixelSize(R.dimen.new_general_margin);
        // A tab bar 56 pixels high gives 112 pixels below the last item.
        this.bottom = 2 * context.getResources().getDimensionPixelSize(R.dimen.bottom_tabbar_height);
        this.side = context.getResources().getDimensionPixelSize(R.dimen.new_general_margin);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With one item this branch wins, so the doubled bottom inset is not applied.
        if (position == 0) {
            outRect.left = side;
            outRect.right = side;
            outRect.bottom = spacing;
            outRect.top = top;
        } else {
            // The last item's bottom inset replaces the usual gap rather than adding to it.
            if (parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1) {
                outRect.left = side;
                outRect.right = side;
                outRect.bottom = bottom;
                outRect.top = 0;
            } else {
                outRect.left = side;
                outRect.right = side;
                outRect.bottom = spacing;
                outRect.top = 0;
            }
        }
    }
}
