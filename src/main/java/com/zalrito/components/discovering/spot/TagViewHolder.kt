/*
 * Shows a tag's title in one text view. A null tag leaves the previous text in place, which may
 * come from a recycled row.
 */
package com.zalrito.components.discovering.spot

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.pojo.ICTag

internal class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val tagTextView = view.findViewById<TextView>(R.id.tv_tag)

    fun setupWith(tag: ICTag?) {
        tag?.let {
            tagTextView.text = it.title
        }
    }

}
