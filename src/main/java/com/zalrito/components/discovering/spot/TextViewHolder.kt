/*
 * Holds one text view and sets the given title on it each time setupWith is called.
 */
package com.zalrito.components.discovering.spot

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R

internal class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val titleTextView = view.findViewById<TextView>(R.id.tv_title)

    fun setupWith(title: String) {
        titleTextView.text = title
    }

}
