/*
 * Holds one button whose label comes from bind and whose click goes to the listener passed in.
 */
package com.zalrito.components.profiletab.editor

import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R

/**
 * Renderes a button for viewing the profile
 */
class ViewProfileViewHolder(view: View, viewListener: View.OnClickListener?) : RecyclerView.ViewHolder(view) {

    //controls
    private val button: Button = itemView.findViewById(R.id.bt_view)

    /**
     * The listener is set once here and is shared by every bind.
     */
    init {
        button.setOnClickListener(viewListener)
    }

    fun bind(label: String?) {
        button.text = label
    }
}
