/*
 * Remembers each laid-out child's height by adapter position and sums the heights above the first
 * visible row, so the reported vertical scroll offset stays right when rows differ in height.
 */
package com.zalrito.helper

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

class LinearLayoutManagerWithAccurateOffset(context: Context) : WrapLinearLayoutManager(context) {
    private val childSizesMap = mutableMapOf<Int, Int>()

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        (0 until childCount).forEach { i ->
            getChildAt(i)?.run {
                childSizesMap[getPosition(this)] = height
            }
        }
    }

    override fun computeVerticalScrollOffset(state: RecyclerView.State): Int {
        if (childCount <= 0) return 0
        val firstVisiblePosition = findFirstVisibleItemPosition()
        findViewByPosition(firstVisiblePosition)?.run {
            // The offset is the negated top of the first visible view plus the stored heights
            // above it; y = -40 with rows of 100 and 120 gives 260, and rows never laid out add 0.
            var overflow = -y.toInt()
            (0 until firstVisiblePosition).forEach { i ->
                overflow += childSizesMap[i] ?: 0
            }
            return overflow
        }
        return 0
    }
}
