/*
 * Shows at most one name-icon tooltip per call, on the first completely visible member row whose
 * holder agrees to show it below the header edge.
 */
package com.zalrito.components.activity.domain.usecases

import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrito.adapter.GeneralMemberViewHolder
import com.zalrito.components.activity.data.TextTooltipDataSource
import com.zalrito.controller.tooltip.ReplyTooltipController

class ShowNameIconTooltipUseCase {

    operator fun invoke(dataSource: TextTooltipDataSource) {
        // Null tooltip content counts as invalid, so nothing is shown.
        if (dataSource.getTextTooltip()?.valid != true) return
        // Layout managers other than LinearLayoutManager or its subclasses end the call.
        val layoutManager = dataSource.getRecyclerView().layoutManager as? LinearLayoutManager ?: return
        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()

        // A negative first position means no fully visible row; when first equals last, a single
        // visible row, the call also returns.
        if (firstVisible < 0 || firstVisible >= lastVisible) return

        for (i in firstVisible..lastVisible) {
            // A null holder or another holder type is skipped.
            val holder = dataSource.getRecyclerView().findViewHolderForLayoutPosition(i)
            if (holder is GeneralMemberViewHolder) {
                if (holder.shouldShowNameTooltip(dataSource.headerBottomEdge)) {
                    ReplyTooltipController(
                        holder.name,
                        dataSource.getTextTooltip()?.text.orEmpty(),
                        dataSource.getTextTooltip()?.timeout,
                        ReplyTooltipController.Type.NameIcon,
                    ).show()
                    // Stops after the first tooltip so only one is shown.
                    break
                }
            }
        }
    }
}
