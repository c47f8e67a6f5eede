/*
 * Binds one reporting category to a clickable title row for a RecyclerView list.
 */
package com.zalrito.components.reporting.fragments

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.pojo.ICReportingCategory

class CategoryItemViewHolder(view: View, clickListener: View.OnClickListener) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.tv_title)

    init {
        title.setOnClickListener(clickListener)
    }

    fun setupWith(item: ICReportingCategory) {
        // The shared click listener reads this tag to learn which category was tapped.
        title.tag = item
        title.text = item.title
    }
}
