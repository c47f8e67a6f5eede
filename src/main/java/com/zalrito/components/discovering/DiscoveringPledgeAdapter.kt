/*
 * Shows a list of widget cards, one pledge row per card. Every row gets the same color and tablet
 * flag given to the adapter.
 */
package com.zalrito.components.discovering

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.pojo.ICDiscoveringWidgetCard

class DiscoveringPledgeAdapter(
        val cards: List<ICDiscoveringWidgetCard>,
        val color: Int,
        val isTablet: Boolean) : RecyclerView.Adapter<WidgetPledgeCardHolder>() {

    /**
     * The count follows cards directly, and there is a single view type, so one holder class
     * serves every position.
     */
    override fun getItemCount(): Int {
        return cards.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetPledgeCardHolder {
        return WidgetPledgeCardHolder(LayoutInflater.from(parent.context).inflate(R.layout.li_discovering_widget_pledge, parent, false), color, isTablet)
    }

    override fun onBindViewHolder(holder: WidgetPledgeCardHolder, position: Int) {
        holder.bind(cards[position])
    }
}
