/*
 * Binds a discovering widget into a pledge section made of a wave, a title and a horizontally
 * paged card list with a page indicator, all painted in the widget's background colour. Colours
 * read from the widget fall back to defaults when parsing fails. The title colour is also passed
 * to the card adapter. Each bind rebuilds the layout manager and adapter, so a recycled holder
 * shows only the newest widget's cards.
 */
package com.zalrito.components.discovering

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chahinem.pageindicator.PageIndicator
import com.zalrito.R
import com.zalrito.helper.DiscoveringWidgetDecorator
import com.zalrito.helper.WrapLinearLayoutManager
import com.zalrito.shared.pojo.ICDiscoveringWidget
import com.zalrito.view.WaveView

class PledgeViewHolder(view: View, val isTablet: Boolean) : RecyclerView.ViewHolder(view) {
    private val wave: WaveView = view.findViewById(R.id.wvPledge)
    private val title: TextView = view.findViewById(R.id.tv_pledge)
    private val group: ViewGroup = view.findViewById(R.id.vg_pledge)
    private val list: RecyclerView = view.findViewById(R.id.rv_pledge)
    private val indicator: PageIndicator = view.findViewById(R.id.pi_pledge)
    private val snapHelper = PagerSnapHelper()

    fun bind(widget: ICDiscoveringWidget?) {
        // If parsing throws any exception, such as for an unrecognised colour string, the navy
        // resource colour is used instead.
        val backgroundColor = try {
            Color.parseColor(widget?.background)
        } catch (e: Exception) {
            ContextCompat.getColor(itemView.context, R.color.colorNavy)
        }
        wave.setCustomColor(backgroundColor)
        title.setBackgroundColor(backgroundColor)
        group.setBackgroundColor(backgroundColor)
        val titleColor = try {
            Color.parseColor(widget?.color)
        } catch (e: Exception) {
            Color.WHITE
        }
        title.setTextColor(titleColor)
        widget?.title?.also {
            title.visibility = View.VISIBLE
            title.text = it
        } ?: run {
            title.visibility = View.GONE
        }
        widget?.cards?.also { cards ->
            list.visibility = View.VISIBLE
            // The indicator appears only when there are two or more cards, because a single card
            // has no pages to mark.
            if (cards.size > 1) {
                indicator.visibility = View.VISIBLE
            } else {
                indicator.visibility = View.GONE
            }
            list.layoutManager = WrapLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            // Holders are bound again when they are recycled, so the decoration is added only
            // once. Without this check, each bind would stack another margin.
            if (list.itemDecorationCount == 0) {
                list.addItemDecoration(
                    DiscoveringWidgetDecorator(
                        itemView.context.resources.getDimensionPixelSize(
                            R.dimen.general_margin
                        )
                    )
                )
            }
            val pledgeAdapter = DiscoveringPledgeAdapter(cards, titleColor, isTablet)
            list.adapter = pledgeAdapter
            snapHelper.attachToRecyclerView(list)
            indicator.attachTo(list)
        } ?: run {
            list.visibility = View.GONE
            indicator.visibility = View.GONE
        }
    }
}
