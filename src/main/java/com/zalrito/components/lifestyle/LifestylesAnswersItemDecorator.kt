package com.zalrito.components.lifestyle

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical list of lifestyle answers: sideMargin left and right of each answer, and spacing between
 * neighbouring answers.
 */
class LifestylesAnswersItemDecorator(
    private val sideMargin: Int,
    private val spacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = sideMargin
        outRect.right = sideMargin
        outRect.top = if (position > 0) spacing else 0
    }
}
