/*
 * Insets list items by new_general_margin on both sides and puts general_margin below each one.
 * The last item instead gets a bottom inset equal to bottom_tabbar_height. All sizes are read in
 * pixels once, in the constructor.
 */
package com.zalrito.components.registerslider;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;

public class CityItemDividerDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int top;
    private final int bottom;
    private final int side;

    public CityItemDividerDecoration(Context context) {
        this.spacing = context.getResources().getDimensionPixelSize(R.dimen.general_margin);
        // The first item gets no gap above it, since top is fixed at zero.
        this.top = 0;
        this.bottom = context.getResources().getDimensionPixelSize(R.dimen.bottom_tabbar_height);
        this.side = context.getResources().getDimensionPixelSize(R.dimen.new_general_margin);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With one item this branch wins, so that item gets general_margin below it rather than
        // the tab-bar inset.
        if (position == 0) {
            outRect.left = side;
            outRect.right = side;
            outRect.bottom = spacing;
            outRect.top = top;
        } else {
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
