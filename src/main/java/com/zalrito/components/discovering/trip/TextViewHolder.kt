/*
 * View holder for one text row; TripDetailsAdapter binds both titles and descriptions through
 * setupWith, which writes into the tv_title view.
 */
package com.zalrito.components.discovering.trip

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R

internal class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val titleTextView: TextView = view.findViewById(R.id.tv_title)

    fun setupWith(title: String) {
        titleTextView.text = title
    }
}
