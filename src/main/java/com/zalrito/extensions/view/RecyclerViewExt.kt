/*
 * Scrolls a RecyclerView with a LinearLayoutManager so that its last item's bottom meets the
 * list's bottom edge. Other layout managers, or an empty adapter, leave it unmoved.
 */
package com.zalrito.extensions.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.scrollToBottom() {
    val layoutManager = this.layoutManager as? LinearLayoutManager
    val lastItem = adapter?.itemCount

    if ((lastItem ?: 0) > 0) {
        val finalItemPosition = lastItem!! - 1
        layoutManager?.scrollToPositionWithOffset(finalItemPosition, 0)

        // Once laid out, align the last item with the bottom edge
        post {
            val lastItem = this.layoutManager?.findViewByPosition(finalItemPosition)
            if (lastItem != null) {
                // Example: a 1000 px list and a 200 px item give an 800 px offset from the top.
                val bottomPadding = this.measuredHeight - lastItem.measuredHeight
                layoutManager?.scrollToPositionWithOffset(finalItemPosition, bottomPadding)
            }
        }
    }
}
