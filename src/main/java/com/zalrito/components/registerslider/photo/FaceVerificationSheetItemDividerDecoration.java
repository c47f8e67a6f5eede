/*
 * Spaces the items of a RecyclerView with one margin dimension: a top gap only on the first item,
 * a bottom gap under every item, and side insets a quarter larger than the margin.
 */
package com.zalrito.components.registerslider.photo;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;

public class FaceVerificationSheetItemDividerDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public FaceVerificationSheetItemDividerDecoration(Context context) {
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
        // Integer division applies: a margin of 18 px gives 18 + 4 = 22 px on each side.
        outRect.left = spacing + spacing / 4;
        outRect.right = spacing + spacing / 4;
        outRect.bottom = spacing;
    }
}
