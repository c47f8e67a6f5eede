/*
 * Lists a filter's options in a RecyclerView, marking rows whose id is selected and narrowing rows
 * by a text query. The selection starts from filter.values, and each tap rebuilds it, in
 * filter.options order, from the id list the filter returns.
 */
package com.zalrito.components.selectlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.pojo.ICFilter
import com.zalrito.shared.pojo.ICFilterOption

class SelectListAdapter(val filter: ICFilter, private val multiselect: Boolean = true, val onSelectOptionAction: (index: Int) -> Unit
): RecyclerView.Adapter<FilterOptionViewHolder>() {
    var selectedOptions: MutableList<ICFilterOption> = mutableListOf()
        private set

    init {
        // Keeps only options whose id is in filter.values; a null values list selects none.
        selectedOptions = filter.options.filter {
            val value = it.id
            filter.values?.contains(value) ?: false
        }.toMutableList()
    }

    override fun onBindViewHolder(holder: FilterOptionViewHolder, position: Int) {
        val selectedValues = selectedOptions.mapNotNull { it.id }

        // The position indexes filteredOptions while a query is active, else the full option list.
        val option = this.filteredOptions?.get(position) ?: this.filter.options[position]
        holder.setupWith(option, selected = selectedValues.contains(option.id))
    }

    private var filteredOptions: List<ICFilterOption>? = null

    override fun getItemCount() = this.filteredOptions?.let {
        it.size
    } ?: filter.options.size

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): FilterOptionViewHolder = FilterOptionViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.li_select_list, parent, false),
        filter
    ) {
        if (!multiselect)  {
            val values = filter.switchValueTo(it.id).toMutableList()
            selectedOptions = filter.options.filter { x -> values.contains(x.id) }.toMutableList()
            val index = filter.options.indexOfFirst { x -> x.id == it.id }
            // Reports the option's index in filter.options, not its row position, which differs
            // while a query is active.
            onSelectOptionAction(index)
            this@SelectListAdapter.notifyDataSetChanged()
        } else {
            val values = filter.appendValue(it.id).toMutableList()
            selectedOptions = filter.options.filter { x -> values.contains(x.id) }.toMutableList()
            // With no query, or a query matching nothing, all rows redraw; otherwise only the
            // callback runs.
            if (this@SelectListAdapter.filteredOptions.isNullOrEmpty())
                this.notifyDataSetChanged()
            else {
                val index = filter.options.indexOfFirst { x -> x.id == it.id }
                onSelectOptionAction(index)
            }

        }
    }

    fun filter(text: String?) {
        filteredOptions = text.isNullOrEmpty().let {
            if (!it)
                // Case-insensitive substring match on the label, else the value, else an empty
                // string that no non-empty query matches.
                filter.options.filter { (it.label?.lowercase() ?: it.value?.lowercase() ?: "").contains(text.orEmpty().lowercase()) }
            else
                null
        }
        this.notifyDataSetChanged()
    }
}
