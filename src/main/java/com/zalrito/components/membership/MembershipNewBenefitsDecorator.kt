package com.zalrito.components.membership

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal benefits: the first and last items keep sidePadding from the edges, and neighbours are
 * marginToShowPartially apart, so the next benefit peeks in.
 */
class MembershipNewBenefitsDecorator(
    private val sidePadding: Int,
    private val marginToShowPartially: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) sidePadding else marginToShowPartially / 2
        outRect.right = if (position == last) sidePadding else marginToShowPartially / 2
    }
}
