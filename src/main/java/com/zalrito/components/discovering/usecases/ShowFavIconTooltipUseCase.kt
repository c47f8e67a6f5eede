/*
 * Shows at most one fav-icon tooltip in the grid list that a TextTooltipDataSource exposes. Only
 * when the tooltip is valid and the list uses a GridLayoutManager does it scan the visible rows in
 * order for the first FullWidgetCardHolder that accepts the tooltip at headerBottomEdge, then
 * anchor a ReplyTooltipController on that holder's button.
 */
package com.zalrito.components.discovering.usecases

import androidx.recyclerview.widget.GridLayoutManager
import com.zalrito.components.activity.data.TextTooltipDataSource
import com.zalrito.components.discovering.FullWidgetCardHolder
import com.zalrito.controller.tooltip.ReplyTooltipController

class ShowFavIconTooltipUseCase {

    operator fun invoke(dataSource: TextTooltipDataSource) {
        dataSource.getTextTooltip()?.let { textTooltipJson ->
            if (textTooltipJson.valid && dataSource.getRecyclerView().layoutManager is GridLayoutManager) {
                val firstPosition = (dataSource.getRecyclerView().layoutManager as GridLayoutManager).findFirstVisibleItemPosition()
                val lastPosition = (dataSource.getRecyclerView().layoutManager as GridLayoutManager).findLastVisibleItemPosition()
                // A first position of -1 means no row is visible, and a single visible row (first
                // equals last) is skipped; with first 2 and last 5, rows 2 to 5 are checked.
                if (firstPosition > -1 && firstPosition < lastPosition) {
                    for (position in firstPosition..lastPosition) {
                        val widgetHolder = dataSource.getRecyclerView().findViewHolderForLayoutPosition(position)
                        if (widgetHolder is FullWidgetCardHolder && widgetHolder.shouldShowNameTooltip(dataSource.headerBottomEdge)) {
                            widgetHolder.button?.let { widgetButton ->
                                ReplyTooltipController(
                                    widgetButton,
                                    dataSource.getTextTooltip()?.text ?: "",
                                    dataSource.getTextTooltip()?.timeout,
                                    ReplyTooltipController.Type.FavIcon)
                                    .show()
                                return
                            }
                            // The first accepting holder ends the scan even when it has no button,
                            // so later rows are never tried.
                            return
                        }
                    }
                }
            }
        }
    }

}
