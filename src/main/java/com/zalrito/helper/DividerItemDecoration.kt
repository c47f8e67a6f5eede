/*
 * Adds a one-pixel gap under each row and paints it: getItemOffsets reserves the space below every
 * item before the last, and onDraw fills that gap across the list's padded width, both skipping
 * the final adapter position.
 */
package com.zalrito.helper

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R

/**
 * A one-pixel divider_gray line under every row but the last, inside the list's horizontal
 * padding. Only vertical lists are drawn; VERTICAL is the only orientation callers pass.
 */
class DividerItemDecoration @JvmOverloads constructor(context: Context, private val orientation: Int = VERTICAL) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.divider_gray)
    }
    private val height = 1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation != VERTICAL) return
        val position = parent.getChildAdapterPosition(view)
        // Example: with 5 items last is 4, so positions 0 to 3 get a 1 px bottom offset; an empty
        // or missing adapter gives -1 and no offsets.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        if (position != RecyclerView.NO_POSITION && position < last) outRect.bottom = height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation != VERTICAL) return
        val left = parent.paddingLeft.toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) >= last) continue
            // The line starts at the child's bottom and fills the gap getItemOffsets reserved;
            // onDraw paints beneath the item views.
            val top = child.bottom.toFloat()
            c.drawRect(left, top, right, top + height, paint)
        }
    }

    companion object {
        const val HORIZONTAL = RecyclerView.HORIZONTAL
        const val VERTICAL = RecyclerView.VERTICAL
    }
}
