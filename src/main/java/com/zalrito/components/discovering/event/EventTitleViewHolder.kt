/*
 * Binds three nullable strings to the title, date and subtitle text views of a recycler row; the
 * views are looked up once when the holder is built.
 */
package com.zalrito.components.discovering.event

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R

internal class EventTitleViewHolder (view: View): RecyclerView.ViewHolder(view) {

    private val dateTextView = view.findViewById<TextView>(R.id.tv_date)
    private val titleTextView = view.findViewById<TextView>(R.id.tv_title)
    private val subtitleTextView = view.findViewById<TextView>(R.id.tv_subtitle)

    /**
     * Null arguments are assigned as they are, so they clear any text left over from the item this
     * recycled holder showed before.
     */
    fun setupWith(title: String?, date: String?, subtitle: String?) {
        titleTextView.text = title
        dateTextView.text = date
        subtitleTextView.text = subtitle
    }

}
