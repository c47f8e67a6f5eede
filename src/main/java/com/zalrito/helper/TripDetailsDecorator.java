/*
 * Item decoration that pushes only the first adapter item down, so the list starts below either a
 * header or the toolbar plus status bar. Every other item gets zero offsets, and a flag that can
 * be changed after construction picks which height applies.
 */
package com.zalrito.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrito.R;
import com.zalrito.utils.UiUtils;

public class TripDetailsDecorator  extends RecyclerView.ItemDecoration{

    /**
     * True selects the header height for the first item's top offset; false selects toolbar plus
     * status bar height.
     */
    private boolean hasHeader;

    public TripDetailsDecorator(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        final int childPos = parent.getChildAdapterPosition(view);

        // Both heights are read from resources on every call. The toolbar padding adds the status
        // bar height, so a 56 px toolbar with a 24 px status bar gives an 80 px top offset.
        int headerHeight = parent.getContext().getResources().getDimensionPixelSize(R.dimen.v4_trip_header_height);
        int toolbarTopPadding = parent.getContext().getResources().getDimensionPixelSize(R.dimen.v4_toolbar_height_clean) + UiUtils.getStatusBarHeight(parent.getContext());

        if(childPos == 0){
            outRect.left=0;
            outRect.right=0;
            outRect.bottom=0;
            if(hasHeader) {
                outRect.top = headerHeight;
            } else {
                outRect.top = toolbarTopPadding;
            }
        } else {
            outRect.left=0;
            outRect.right=0;
            outRect.bottom=0;
            outRect.top=0;
        }
    }
}
