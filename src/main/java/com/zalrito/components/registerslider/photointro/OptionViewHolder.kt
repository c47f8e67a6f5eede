/*
 * Holds the icon and label views of one photo option row. The listener is attached once, at
 * creation, to the whole row, so a tap anywhere on the row reaches it with the row view.
 */
package com.zalrito.components.registerslider.photointro

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R

class OptionViewHolder(itemView: View, val listener: View.OnClickListener) : RecyclerView.ViewHolder(itemView) {
    val optionImage: ImageView = itemView.findViewById(R.id.optionIcon)
    val optionLabel: TextView = itemView.findViewById(R.id.optionLabel)

    init {
        itemView.setOnClickListener(listener)
    }
}
