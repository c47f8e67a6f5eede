/*
 * Feeds a list of reporting reasons into a RecyclerView with one title row per item. Every row
 * shares one click listener, which reads the reason stored as each row's tag.
 */
package com.zalrito.components.reporting.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.pojo.ICReportingReason

class ReportingReasonsAdapter(
    var items: List<ICReportingReason>,
    val clickListener: View.OnClickListener
) : RecyclerView.Adapter<ReasonItemViewHolder>() {

    override fun onBindViewHolder(holder: ReasonItemViewHolder, position: Int) {
        holder.setupWith(this.items[position])
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Reuses the category row layout, since ReasonItemViewHolder needs only its tv_title view.
        val view = inflater.inflate(R.layout.li_reporting_category, parent, false)
        return ReasonItemViewHolder(view, clickListener)
    }
}
