/*
 * Binds an ICOpenQuestionCard into a private open-question item: header, coloured content with a
 * wave, photo, title, text and a reply button. Colours come from strings on the card, each parsed
 * with a fallback or skipped when it can't be parsed. The card is stored as the tag of the button
 * and the text, and the listeners set once in init read it back at click time to call
 * listener.replyOpenQuestion. The header is coloured even when the card is null.
 */
package com.zalrito.components.member

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.components.fullprofile.OpenQuestionReplyListener
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.pojo.ICOpenQuestionCard
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2
import com.zalrito.view.RoundedImageView
import com.zalrito.view.WaveView

class OpenQestionPrivateViewHolder(view: View, val listener: OpenQuestionReplyListener) : RecyclerView.ViewHolder(view)
{
    /******************************************************************************************************************
     *
     *                                                  Public methods
     *
     ******************************************************************************************************************/

    fun setupWith(card: ICOpenQuestionCard?, lastWidgetColor: String?)
    {
        // Color.parseColor throws on a malformed string, so a bad lastWidgetColor gives a white
        // header; a null one is parsed as the white hex.
        try {
            header.setBackgroundColor(Color.parseColor(lastWidgetColor ?: "#ffffff"))
        } catch (ex: Exception) {
            header.setBackgroundColor(Color.WHITE)
        }

        // With a null card, the header is the only view updated; the others keep what the previous
        // binding set.
        card?.let { c ->
            action.tag = c
            // These tags are what the click listeners in init forward, so they must be set on
            // every bind.
            text.tag = c

            UiUtils.applyElevationWithLightRoundedRectShadow(action)
            action.visibility = View.VISIBLE

            title.text = UiUtils.fromHtml(c.title)
            text.text = UiUtils.fromHtml(c.text)

            // The content background and the wave take the same colour so they match.
            val color = UiUtils2.extractColor(c.colors, ContextCompat.getColor(itemView.context, R.color.colorPrimaryLightest))

            content.background = context@this.let { UiUtils2.setupSolidBackgroundDrawable(it.itemView.context, color,false, 0f) }
            wave.setCustomColor(color)

            photo.loadImage(c.photo)
            UiUtils.applyElevationWithLightTopShadow(photo)

            try {
                // A null textColor yields white; an unparseable one also ends up white through the
                // catch.
                val color = Color.parseColor(c.textColor ?: "#ffffff")
                title.setTextColor(color)
                text.setTextColor(color)
            } catch (ex: Exception) {
                title.setTextColor(Color.WHITE)
                text.setTextColor(Color.WHITE)
            }

            // A missing reply label falls back to the unknown string resource.
            action.text = c.buttonReply ?: itemView.context.resources.getString(R.string.unknown)
            // When buttonColor is null or unparseable, the button background and photo border are
            // left as the view last had them.
            c.buttonColor?.let {
                try {
                    val color = Color.parseColor(it)
                    // The corner radius is half the button height, which rounds the ends fully;
                    // for a 96px height the radius is 48px.
                    action.background = context@this.let { UiUtils2.setupRoundedSolidDrawable(it.itemView.context, color, context@this.itemView.resources.getDimension(R.dimen.button_height_v4) / 2) }
                    photo.setBorderColor(color)
                } catch(ex: Exception) {
                    // A parse failure is only logged.
                    ex.printStackTrace()
                }
            }
            // A null or unparseable buttonTextColor falls back to the button's text colour from
            // the layout, not the previous card's.
            action.setTextColor(defaultActionTextColors)
            c.buttonTextColor?.let {
                try {
                    val color = Color.parseColor(it)
                    action.setTextColor(color)
                } catch(ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    /******************************************************************************************************************
     *
     *                                                     Views
     *
     ******************************************************************************************************************/

    private val wave = itemView.findViewById<WaveView>(R.id.v_wave)
    private val header = itemView.findViewById<View>(R.id.v_header)
    private val photo = itemView.findViewById<RoundedImageView>(R.id.iv_photo)
    private val content = itemView.findViewById<ViewGroup>(R.id.vg_content)
    private val title = itemView.findViewById<TextView>(R.id.tv_title)
    private val text = itemView.findViewById<TextView>(R.id.tv_text)
    private val action = itemView.findViewById<Button>(R.id.bt_action)
    /**
     * Read at construction, before any bind changes it, so it holds the layout's colours for each
     * reset.
     */
    private val defaultActionTextColors = action.textColors

    init
    {
        // Set once; each click takes the current card from the tag and ignores a tag that is not
        // an ICOpenQuestionCard.
        action.setOnClickListener {
            (it.tag as? ICOpenQuestionCard)?.let { card ->
                listener.replyOpenQuestion(card)
            }
        }
        // Tapping the question text starts the same reply as the button.
        text.setOnClickListener {
            (it.tag as? ICOpenQuestionCard)?.let { card ->
                listener.replyOpenQuestion(card)
            }
        }
    }
}
