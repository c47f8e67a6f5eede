/*
 * Item decoration that insets every item in a RecyclerView by the given spacing on its left and
 * top edges and by nothing on its right and bottom. Whichever branch an adapter position takes,
 * the offsets are the same, so neighbouring items end up one spacing apart.
 */
package com.zalrito.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpannedPhotoItemDecorator extends RecyclerView.ItemDecoration{


    /**
     * Pixel inset for the left and top edges, fixed at construction.
     */
    private int spacing;

    public SpannedPhotoItemDecorator(int spacing){
        this.spacing=spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //setting up for grid type
        final int childPos = parent.getChildAdapterPosition(view);

        if(childPos == 0){
            outRect.left=spacing;
            outRect.top=spacing;
            outRect.right=0;
            outRect.bottom=0;
        }else if(childPos==1){
            outRect.left=spacing;
            outRect.top=spacing;
            outRect.right=0;
            outRect.bottom=0;
        }else if(childPos==2){
            outRect.left=spacing;
            outRect.top=spacing;
            outRect.right=0;
            outRect.bottom=0;
        }else{
            outRect.left=spacing;
            outRect.top=spacing;
            outRect.right=0;
            outRect.bottom=0;
        }
    }
}
