/*
 * Binds a titled text block whose message starts clipped to a line limit and toggles on tap.
 * setupWith stores the limit in the view's tag, and the click listener reads it back.
 */
package com.zalrito.members.matcher

import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.pojo.ICMemberMessage

class AboutViewHolder(view: View): RecyclerView.ViewHolder(view) {
    private val titleTextView: TextView = itemView.findViewById(R.id.tv_title)
    private val messageTextView: TextView = itemView.findViewById(R.id.tv_text)

    init {
        messageTextView.apply {
            ellipsize = TextUtils.TruncateAt.END
            setOnClickListener {
                val trim = it.tag
                if (trim is Int) {
                    // When the text shows exactly the stored number of lines, it counts as
                    // collapsed and expands to 100 lines; otherwise it collapses back.
                    if (lineCount == trim) {
                        maxLines = 100
                    } else {
                        maxLines = trim
                    }
                }
            }
        }
    }

    fun setupWith(about: ICMemberMessage) {
        titleTextView.text = about.title
        messageTextView.text = about.text
        // A trim of 0 means no limit was given, so 10 serves as both the cap and the tag.
        if (about.trim == 0) {
            messageTextView.maxLines = 10
            messageTextView.tag = 10
        } else {
            messageTextView.maxLines = about.trim
            messageTextView.tag = about.trim
        }
        // A size of 0 falls back to 18sp.
        if (about.size == 0) {
            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        } else {
            messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, about.size.toFloat())
        }

    }
}
