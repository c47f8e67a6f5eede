/*
 * Feeds a list of reporting categories into a RecyclerView with one title row per item. Every row
 * shares the same click listener, which tells rows apart by the category each holder stores as a
 * tag.
 */
package com.zalrito.components.reporting.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.pojo.ICReportingCategory

class ReportingCategoriesAdapter(
    var items: List<ICReportingCategory>,
    val clickListener: View.OnClickListener
) : RecyclerView.Adapter<CategoryItemViewHolder>() {

    override fun onBindViewHolder(holder: CategoryItemViewHolder, position: Int) {
        holder.setupWith(this.items[position])
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.li_reporting_category, parent, false)
        return CategoryItemViewHolder(view, clickListener)
    }
}
