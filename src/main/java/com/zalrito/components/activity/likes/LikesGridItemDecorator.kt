/*
 * Works out the spacing around each item in the likes grid by asking LikesGridAdapter for the
 * item's view type. Large and placeholder rows span the full width. Small cards are spaced either
 * as a plain grid or, when a large card sits first, with column indexes shifted by one. Every item
 * that is handled gets spacing at the bottom.
 */
package com.zalrito.components.activity.likes

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R

class LikesGridItemDecorator constructor(val spanCount: Int, val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position: Int = parent.getChildAdapterPosition(view) // item position

        // Views without an adapter position (-1) and other adapters get no offsets.
        if(position < 0 || parent.adapter !is LikesGridAdapter) return

        // banner
        if((parent.adapter as LikesGridAdapter).getItemViewType(position) == LikesGridAdapter.TypeLarge
            || (parent.adapter as LikesGridAdapter).getItemViewType(position) == LikesGridAdapter.TypePlaceholder){
            outRect.left = 0
            outRect.right = 0
            outRect.top = parent.context.resources.getDimensionPixelSize(R.dimen.general_margin_v5)
        }
        // depending on position have right or left decorator
        else if((parent.adapter as LikesGridAdapter).getItemViewType(0) == LikesGridAdapter.TypeSmall){
            // The spacing is split so that adjacent columns share it. With spanCount 2 and spacing
            // 30, column 0 gets left 30 and right 15, and column 1 gets left 15 and right 30.
            val column: Int = position % spanCount

            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount

            // Only positions 0 and 1 get the top margin.
            outRect.top = if (position < 2) parent.context.resources.getDimensionPixelSize(R.dimen.general_margin_v5) else 0
        }
        else{
            // The first slot holds the large card, so column indexes start from position 1. Outer
            // edge columns get no side offset.
            val column: Int = (position - 1) % spanCount
            if (column == 0) {
                outRect.left = 0
                outRect.right = spacing / spanCount
            } else if (column == spanCount - 1) {
                outRect.left = spacing / spanCount
                outRect.right = 0
            }else{
                outRect.left = spacing / spanCount
                outRect.right = spacing / spanCount
            }

            outRect.top = 0
        }
        // bottom decorator is general
        outRect.bottom = spacing
    }
}
