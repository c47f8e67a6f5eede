/*
 * Binds one open-question card into a row: a styled question text, a reply button, a profile photo
 * and a wave drawn in the card's colour. setupWith stores the card as the tag of both the text and
 * the button, and the click listeners set up in init read it back from there and pass it to
 * OpenQuestionReplyListener.replyOpenQuestion. The photo's border colour is set before the button
 * background is built, because the button reuses that colour as its fill.
 */
package com.zalrito.members.matcher

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nostra13.universalimageloader.core.ImageLoader
import com.zalrito.R
import com.zalrito.components.fullprofile.OpenQuestionReplyListener
import com.zalrito.shared.pojo.ICOpenQuestionCard
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2
import com.zalrito.view.RoundedImageView
import com.zalrito.view.WaveView

class OpenQestionPrivateViewHolder(view: View,
                                   val listener: OpenQuestionReplyListener) :
    RecyclerView.ViewHolder(view) {

    private val wave: WaveView = itemView.findViewById(R.id.v_wave)
    private val photo: RoundedImageView = itemView.findViewById(R.id.iv_photo)
    private val content: ViewGroup = itemView.findViewById(R.id.vg_content)
    private val text: TextView = itemView.findViewById(R.id.tv_question_text)
    private val action: Button = itemView.findViewById(R.id.bt_question_action)
    /**
     * Read at construction, before any card has changed the button's text colour, so it keeps the
     * layout's own colour list for the fallback in setupWith.
     */
    private val defaultActionTextColors = action.textColors

    init {
        // A click only reaches the listener once setupWith has tagged the view with a card; an
        // untagged or otherwise tagged view is ignored.
        action.setOnClickListener { view ->
            val tag = view.tag
            if (tag is ICOpenQuestionCard) {
                listener.replyOpenQuestion(tag)
            }
        }
        text.setOnClickListener { view ->
            val tag = view.tag
            if (tag is ICOpenQuestionCard) {
                listener.replyOpenQuestion(tag)
            }
        }
    }

    fun setupWith(card: ICOpenQuestionCard?) {
        // A null card changes nothing, so a recycled holder keeps showing whatever it was last
        // bound to.
        if (card != null) {
            text.tag = card
            action.tag = card

            UiUtils.applyElevationWithLightRoundedRectShadow(action)
            action.visibility = View.VISIBLE

            text.text = UiUtils2.getSpannable(card.title,
                card.text,
                card.textColor,
                text.context.resources.getDimensionPixelSize(R.dimen.v4_open_question_title_size),
                text.context.resources.getDimensionPixelSize(R.dimen.v4_open_question_text_size))

            // The same resolved colour fills the content background and the wave, with
            // colorPrimaryLightest passed as the fallback.
            val selectedColor = UiUtils2.extractColor(card.colors, itemView.resources.getColor(R.color.colorPrimaryLightest))
            content.background = UiUtils2.setupSolidBackgroundDrawable(itemView.context,
                selectedColor,
                false,
                0f)
            wave.setCustomColor(selectedColor)
            ImageLoader.getInstance().displayImage(card.photo, photo)
            try {
                // A null textColor becomes white; a malformed one makes parseColor throw, which
                // also ends in white.
                photo.borderColor = Color.parseColor(if (card.textColor == null) "#ffffff" else card.textColor)
            } catch (e: Exception) {
                photo.borderColor = Color.WHITE
            }

            action.text = card.buttonReply
                ?: itemView.context.resources.getString(R.string.unknown)
            // The radius is half the button height (a 48 px button gets 24 px), which rounds the
            // ends fully; the fill is the border colour set just above.
            action.background = UiUtils2.setupRoundedSolidDrawable(itemView.context,
                photo.borderColor,
                itemView.resources.getDimension(R.dimen.button_height_v4) / 2)

            // A null or unparseable buttonColor falls back to the button's original text colour
            // from the layout.
            try {
                action.setTextColor(Color.parseColor(card.buttonColor))
            } catch (e: Exception) {
                action.setTextColor(defaultActionTextColors)
                e.printStackTrace()
            }
        }
    }

}
