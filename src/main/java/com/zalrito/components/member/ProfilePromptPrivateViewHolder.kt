/*
 * Binds an open profile question card with a photo, a title, a body text and an optional reply
 * button. setupWith stores the prompt as the tag of the text and the button. The click handlers
 * set up once in init read that tag back and forward the prompt to the listener. A null prompt
 * leaves the views as they were from any earlier bind.
 */
package com.zalrito.components.member

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.components.fullprofile.OpenQuestionReplyListener
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.models.editprofile.ICViewProfilePrompt
import com.zalrito.utils.UiUtils
import com.zalrito.view.RoundedImageView

class ProfilePromptPrivateViewHolder(view: View, val listener: OpenQuestionReplyListener?) : RecyclerView.ViewHolder(view) {
    private var photo: RoundedImageView = view.findViewById(R.id.iv_photo)
    private var content: ViewGroup = view.findViewById(R.id.vg_content)
    private var title: TextView = view.findViewById(R.id.tv_title)
    private var text: TextView = view.findViewById(R.id.tv_text)
    private var action: Button = view.findViewById(R.id.bt_action)

    init {
        action.setOnClickListener {
            (it.tag as? ICViewProfilePrompt)?.let { prompt ->
                listener?.replyPrompt(prompt)
            }
        }

        // Tapping the body text starts a reply the same way as the button does.
        text.setOnClickListener {
            (it.tag as? ICViewProfilePrompt)?.let { prompt ->
                listener?.replyPrompt(prompt)
            }
        }
    }

    fun setupWith(c: ICViewProfilePrompt?, hasReply: Boolean) {
        if (c == null) {
            return
        }

        text.tag = c
        action.tag = c

        UiUtils.applyElevationWithLightRoundedRectShadow(action)
        title.text = UiUtils.fromHtml(c.title)
        text.text = UiUtils.fromHtml(c.text)
        photo.loadImage(c.photo)
        UiUtils.applyElevationWithLightTopShadow(photo)

        // When c.textColor cannot be parsed, the title and text keep their current colors and the
        // photo gets a white border.
        try {
            val textColor = Color.parseColor(c.textColor)
            title.setTextColor(textColor)
            text.setTextColor(textColor)
        } catch (e: Exception) {
            photo.borderColor = Color.WHITE
        }

        // Hidden first, so a prompt without a button never shows one left visible by an earlier
        // bind; with a button, it shows only when hasReply is true.
        action.makeGone()
        c.button?.let {
            action.visibility = if (hasReply) View.VISIBLE else View.GONE
            action.text = it.title
        }
    }
}
