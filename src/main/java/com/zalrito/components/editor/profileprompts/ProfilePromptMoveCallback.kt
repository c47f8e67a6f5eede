package com.zalrito.components.editor.profileprompts

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Drag of the prompts carousel: a long press drags a filled prompt sideways, and each step moves it
 * in the adapter. Empty slots can't be dragged; there is no swipe.
 */
class ProfilePromptMoveCallback(private val adapter: EditProfilePromptsAdapter) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION || !adapter.canDragItem(position)) return 0
        return makeMovementFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val to = target.bindingAdapterPosition
        if (to == RecyclerView.NO_POSITION || !adapter.canDragItem(to)) return false
        adapter.movePrompt(viewHolder.bindingAdapterPosition, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun isLongPressDragEnabled(): Boolean = true

    override fun isItemViewSwipeEnabled(): Boolean = false
}
