/*
 * Holds a title cell. The background is made transparent once at creation, and each bind only
 * replaces the tv_title text.
 */
package com.zalrito.components.discovering

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R

class SingleWidgetTitleHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val titleTextView = view.findViewById<TextView>(R.id.tv_title)

    init {
        itemView.setBackgroundColor(Color.TRANSPARENT)
    }

    fun bind(title: String) {
        titleTextView.text = title
    }
}
