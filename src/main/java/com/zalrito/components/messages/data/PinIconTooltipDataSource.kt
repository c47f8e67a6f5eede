/*
 * Supplies an optional tooltip text, an optional RecyclerView and the header's bottom edge
 * position.
 */
package com.zalrito.components.messages.data

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.shared.pojo.ICTextTooltip

interface PinIconTooltipDataSource {

    fun getPinTextTooltip(): ICTextTooltip?

    fun getRecyclerView(): RecyclerView?

    fun getHeaderBottomEdge(): Int
}
