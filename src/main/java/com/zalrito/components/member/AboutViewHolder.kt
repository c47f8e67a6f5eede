/*
 * Binds a titled text block in a member profile list: the text starts clipped to a line limit and
 * expands or collapses on tap, while an optional action button keeps the text in its tag and uses
 * the listener passed in.
 */
package com.zalrito.components.member

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.pojo.ICMemberMessage

class AboutViewHolder(view: View, actionClickListener: View.OnClickListener?) : RecyclerView.ViewHolder(view) {

    private val titleTextView = view.findViewById<TextView>(R.id.tv_title)
    private val messageTextView = view.findViewById<TextView>(R.id.tv_text)
    private val actionButton = view.findViewById<ImageButton>(R.id.ib_action)

    init {
        messageTextView.ellipsize = TextUtils.TruncateAt.END
        // Toggle between the trimmed line count (stored in the tag) and the expanded text
        messageTextView.setOnClickListener {
            (it.tag as? Int)?.let { maxLines ->
                if (messageTextView.lineCount == maxLines) {
                    // When the clipped text shows exactly the stored limit of lines, the tap
                    // expands it to 100 lines; any other line count restores the limit.
                    messageTextView.maxLines = 100
                } else {
                    messageTextView.maxLines = maxLines
                }
            }
        }
        actionButton.setOnClickListener(actionClickListener)
    }

    fun setupWith(about: ICMemberMessage, hasAction: Boolean) {
        titleTextView.text = about.title
        messageTextView.text = about.text

        // A trim of 0 falls back to 10 lines, and the tag keeps the limit for the tap toggle;
        // setting maxLines here also collapses a recycled row that was left expanded.
        if (about.trim == 0) {
            messageTextView.maxLines = 10
            messageTextView.tag = 10
        } else {
            messageTextView.maxLines = about.trim
            messageTextView.tag = about.trim
        }

        // A size of 0 means 18sp; any other value is used as sp directly.
        if (about.size == 0) {
            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f)
        } else {
            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, about.size.toFloat())
        }

        if (hasAction) {
            actionButton.makeVisible()
        } else {
            actionButton.makeGone()
        }

        actionButton.tag = about.text
    }
}
