/*
 * Adapts an ICProfileField's options to a RecyclerView, binding each one to a
 * FieldOptionViewHolder that also receives the field. Options are reordered once at construction.
 * filter narrows them by a case-insensitive substring match, and until filter is first called the
 * full ordered list is shown. replaceFieldValues writes new values into the field itself and
 * redraws every row.
 */
package com.zalrito.components.selectlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.pojo.ICProfileField
import com.zalrito.shared.pojo.ICProfileFieldOption
import java.util.Locale

class SelectProfileListAdapter(val field: ICProfileField) : RecyclerView.Adapter<FieldOptionViewHolder>() {
    val options: List<ICProfileFieldOption>
    /**
     * Null means no search has run yet; once set, it replaces options for both counting and
     * binding.
     */
    private var filteredOptions: List<ICProfileFieldOption>? = null

    init {
        // options with id "0" go to the bottom
        options = field.options.filter { it.id != "0" } + field.options.filter { it.id == "0" }
    }

    fun replaceFieldValues(values: List<String>) {
        field.values = values
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: FieldOptionViewHolder, position: Int) {
        filteredOptions?.let {
            holder.setupWith(it[position])
            return
        }

        holder.setupWith(options[position])
    }

    override fun getItemCount() = filteredOptions?.size ?: options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldOptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.li_select_list, parent, false)

        return FieldOptionViewHolder(view, field)
    }

    fun filter(text: String?) {
        filteredOptions = if (text.isNullOrEmpty()) {
            options
        } else {
            options.filter {
                (it.label?.lowercase(Locale.getDefault()) ?: it.value.lowercase(Locale.getDefault()))
                    .contains(text.lowercase(Locale.getDefault()))
            }
        }
        notifyDataSetChanged()
    }
}
