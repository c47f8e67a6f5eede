/*
 * Writes the given city, which may be null, into the TextView with id tv_job, with no formatting
 * or visibility change.
 */
package com.zalrito.components.member

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R

class CityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val cityTextView = itemView.findViewById<TextView>(R.id.tv_job)

    fun setupWith(city: String?) {
        cityTextView.text = city
    }
}
