/*
 * Shows a section heading row: the field's section title, plus a badge that appears only when the
 * field carries a section badge.
 */
package com.zalrito.components.profiletab.editor

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICProfileField

class SectionTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val title = view.findViewById<TextView>(R.id.tv_title)
    private val badge = view.findViewById<TextView>(R.id.tv_badge)

    fun bind(field: ICProfileField){
        title.text = field.sectionTitle
        // The badge is hidden when absent so a recycled holder does not keep the badge of an
        // earlier row.
        if (field.sectionBadge == null) {
            badge.makeGone()
        } else {
            badge.text = field.sectionBadge!!.title
            badge.makeVisible()
        }
    }
}
