package com.zalrito.helper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose items can be dragged to reorder them; the ItemTouchHelper.Callback of its list
 * forwards the drag events here.
 */
public interface ItemTouchHelperAdapter {

    /** An item was dragged from fromPosition over toPosition. */
    void onItemMove(int fromPosition, int toPosition);

    /** The dragged holder was moved over target. */
    void onMoved(RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target);

    /** The drag of viewHolder ended. */
    void onCleared(RecyclerView.ViewHolder viewHolder);
}
