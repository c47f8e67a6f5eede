/*
 * Shows a pin-icon tooltip on the first completely visible section title row that asks for one,
 * given the header's bottom edge. It stops early when the tooltip data is missing or invalid, or
 * when the list isn't laid out by a LinearLayoutManager. The data source is queried again at each
 * step, so the list and tooltip values are read fresh each time.
 */
package com.zalrito.components.messages.domain.usecases

import androidx.recyclerview.widget.LinearLayoutManager
import com.zalrito.components.messages.MessagesAdapter
import com.zalrito.components.messages.data.PinIconTooltipDataSource
import com.zalrito.controller.tooltip.ReplyTooltipController

/**
 * Use case for showing pin icon tooltip
 */
class ShowPinIconTooltipUseCase {
    operator fun invoke(dataSource: PinIconTooltipDataSource) {
        // Checking for valid tooltip data source
        if (dataSource.getPinTextTooltip()?.valid != true) {
            return
        }

        val layoutManager = dataSource.getRecyclerView()?.layoutManager

        if (layoutManager is LinearLayoutManager) {
            // Searching for visible pin section header
            val from = layoutManager.findFirstCompletelyVisibleItemPosition()
            val to = layoutManager.findLastCompletelyVisibleItemPosition()

            // Both positions are -1 when no row is fully visible. Requiring from >= 0 and from <
            // to also skips the search when only one row is fully visible (from == to).
            if (from in 0 until to) {
                for (i in from..to) {
                    // The holder can be null for a position with no attached view, and then the
                    // type check below fails.
                    val holder = dataSource.getRecyclerView()?.findViewHolderForLayoutPosition(i)

                    if (holder is MessagesAdapter.SectionTitleViewHolder) {
                        if (holder.shouldShowIconTooltip(dataSource.getHeaderBottomEdge())) {
                            // A missing text becomes an empty tip, while a null timeout is passed
                            // on unchanged.
                            ReplyTooltipController(
                                holder.iconImageView,
                                tip = dataSource.getPinTextTooltip()?.text ?: "",
                                tipDelay = dataSource.getPinTextTooltip()?.timeout,
                                type = ReplyTooltipController.Type.PinIcon
                            ).show()

                            // If found pin header, showing tooltip and breaking loop
                            break
                        }
                    }
                }
            }
        }
    }
}
