/*
 * Displays a profile field's value as plain read-only label text in the profile editor list.
 */
package com.zalrito.components.profiletab.editor

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.pojo.ICProfileField

class LabelViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val label = view.findViewById<TextView>(R.id.tv_label)

    fun bind(field: ICProfileField) {
        label.text = field.value
    }
}
