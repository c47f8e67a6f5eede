/*
 * Row for one filter option that passes taps to the filterOptionAction lambda given by its
 * creator. setupWith sets the selection state and value text and stores the option in the tag,
 * which the click listener reads back; a tap before setupWith does nothing.
 */
package com.zalrito.components.selectlist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.pojo.ICFilter
import com.zalrito.shared.pojo.ICFilterOption

class FilterOptionViewHolder(
        view: View,
        val filter: ICFilter,
        val filterOptionAction: (ICFilterOption) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val optionNameTextView: TextView = view.findViewById(R.id.tv_name)

    init {
        optionNameTextView.setOnClickListener {
            val option = it.tag as? ICFilterOption
            if (option != null) {
                filterOptionAction.invoke(option)
            }
        }
    }

    fun setupWith(option: ICFilterOption, selected: Boolean) {
        optionNameTextView.isSelected = selected
        optionNameTextView.text = option.value
        optionNameTextView.tag = option
    }

}
