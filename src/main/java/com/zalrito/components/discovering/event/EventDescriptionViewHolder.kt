/*
 * Shows an event description's title and HTML text. Links are underlined, and tapping one passes
 * its URL to deep link handling.
 */
package com.zalrito.components.discovering.event

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.deeplinking.DeepLink
import com.zalrito.shared.pojo.ICEventDescription
import com.zalrito.utils.UiUtils

internal class EventDescriptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val titleTextView = itemView.findViewById<TextView>(R.id.tv_title)
    private val textTextView = itemView.findViewById<TextView>(R.id.tv_text)

    fun setupWith(description: ICEventDescription?) {
        titleTextView.text = description?.title
        // Wraps each anchor in u tags, so <a href=x>y</a> becomes <u><a href=x>y</a></u>. A null
        // description produces empty text.
        val text = (description?.text ?: "")
            .replace("<a", "<u><a") //underline link
            .replace("</a>", "</a></u>")
        UiUtils.setTextViewHTML(textTextView, text, { span ->
            DeepLink.handleDeepLink(span.url)
        }, true)
    }
}
