package com.zalrito.components.fullprofile

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts the given spacing between the photo indicators of a horizontal list, none after the last
 * one; MemberImagesIndicatorAdapter sizes each indicator for these (count - 1) gaps.
 */
class MemberImagesIndicatorDecorator(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0

        // A negative position means the view has no adapter position yet.
        if (position < 0) return

        outRect.right = if (position < count - 1) spacing else 0
    }
}
