/*
 * Shows a profile field's options as rows and marks a row selected when its option id equals
 * field.value. Until filter is first called, rows come straight from field.options. After that,
 * rows come from the filtered list, and each filter call rebuilds that list and redraws every row.
 */
package com.zalrito.components.editor.customgender

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.pojo.ICProfileField
import com.zalrito.shared.pojo.ICProfileFieldOption

class SelectGenderListAdapter(var field: ICProfileField) :
    RecyclerView.Adapter<GenderFilterOptionViewHolder>() {

    /**
     * Null means filter has never run. A later empty or null query sets this to all of
     * field.options rather than back to null.
     */
    private var filteredOptions: List<ICProfileFieldOption>? = null

    override fun onBindViewHolder(holder: GenderFilterOptionViewHolder, position: Int) {
        if (filteredOptions != null) {
            val option = filteredOptions!![position]
            holder.setupWith(option, filteredOptions!![position].id == field.value)
            return
        }

        val option = field.options[position]
        holder.setupWith(option, option.id == field.value)
    }

    override fun getItemCount(): Int {
        if (filteredOptions != null) return filteredOptions!!.size
        return field.options.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenderFilterOptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.li_select_list, parent, false)
        return GenderFilterOptionViewHolder(view)
    }

    fun filter(text: String?) {
        // Matching ignores case and looks for the query anywhere in the option's label, or in its
        // value only when the label is null. For example, the query "AG" matches the label
        // "Agender".
        filteredOptions = if (text.isNullOrEmpty()) field.options
        else field.options.filter { (it.label?.lowercase() ?: (it.value?.lowercase() ?: "")).contains(text.lowercase()) }

        notifyDataSetChanged()
    }
}
