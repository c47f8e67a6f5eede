package com.zalrito.components.messages.matches

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R

/**
 * Spacing of the horizontal new-matches strip: matches_widget_list_decoration before the first item
 * and after every item.
 */
class MessagesMatchesDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val space = context.resources.getDimensionPixelSize(R.dimen.matches_widget_list_decoration)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) outRect.left = space
        outRect.right = space
    }
}
