package com.zalrito.components.lsnetwork.wall

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between the rows of the network wall: each row but the last gets the spacing below it.
 */
class NetworkWallDecorator(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val count = parent.adapter?.itemCount ?: 0
        outRect.bottom = if (position < count - 1) spacing else 0
    }
}
