/*
 * Offsets each item after the first by spacing: on the left for a horizontal LinearLayoutManager,
 * on top otherwise, including when the layout manager is not a LinearLayoutManager.
 */
package com.zalrito.components.membership

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts spacing between neighbouring items, along the list's orientation; the ends get none.
 */
class MembershipPlansDecorator(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Position 0 and NO_POSITION (-1) get no offset.
        if (position <= 0) return
        if ((parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL) {
            outRect.left = spacing
        } else {
            outRect.top = spacing
        }
    }
}
