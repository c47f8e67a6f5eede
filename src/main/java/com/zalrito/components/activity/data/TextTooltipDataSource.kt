/*
 * Gives the name-icon tooltip use case its RecyclerView, optional tooltip content and header
 * bottom edge.
 */
package com.zalrito.components.activity.data

import androidx.recyclerview.widget.RecyclerView
import com.zalrito.shared.pojo.ICTextTooltip

interface TextTooltipDataSource {
    val headerBottomEdge: Int
    fun getRecyclerView(): RecyclerView
    fun getTextTooltip(): ICTextTooltip?
}
