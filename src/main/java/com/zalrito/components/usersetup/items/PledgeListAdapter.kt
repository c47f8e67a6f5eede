/*
 * Lists pledge items followed by one trailing button row, choosing a layout for each row from its
 * position and binding each holder by its class.
 */
package com.zalrito.components.usersetup.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.pojo.ICPrivacyScreenButton
import com.zalrito.shared.pojo.ICPrivacyScreenItem

class PledgeListAdapter(
        var items: List<ICPrivacyScreenItem>,
        val button: ICPrivacyScreenButton?,
        val actionListener: View.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_FIRST_ITEM = 0
        const val TYPE_ITEM_ODD = 1
        const val TYPE_ITEM_EVEN = 2
        const val TYPE_BUTTON = 3
    }

    /**
     * Row 0 gets the first-item layout, later even rows get TYPE_ITEM_ODD and odd rows get
     * TYPE_ITEM_EVEN, and any position past the items is the button. With three items: 0 first, 1
     * even, 2 odd, 3 button.
     */
    override fun getItemViewType(position: Int) = when {
        position < items.size -> when {
            position == 0 -> TYPE_FIRST_ITEM
            position % 2 == 0 -> TYPE_ITEM_ODD
            else -> TYPE_ITEM_EVEN
        }

        else -> TYPE_BUTTON
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int) = when (type) {
        TYPE_FIRST_ITEM -> PledgeItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.li_pledge_first, parent, false))
        TYPE_ITEM_ODD -> PledgeItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.li_pledge_odd, parent, false))
        TYPE_ITEM_EVEN -> PledgeItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.li_pledge_even, parent, false))
        else -> PledgeButtonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.li_pledge_button, parent, false), actionListener)
    }

    /**
     * Dispatching on the holder class keeps items[position] from being read for the button row,
     * whose position equals items.size.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PledgeItemViewHolder -> holder.setupWith(items[position])
            is PledgeButtonViewHolder -> holder.setupWith(button)
        }
    }

    /**
     * The button row is always counted, so an empty list still shows one row, with the button at
     * position 0.
     */
    override fun getItemCount() = items.size + 1
}
