/*
 * Styles a tag label from server-supplied color strings. The label gets a rounded pill background
 * tinted with the tag's background color, plus margins. Without a pill, the background and margins
 * are reset. The text color falls back to navy when it can't be parsed.
 */
package com.zalrito.components.discovering.event

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zalrito.R
import com.zalrito.shared.pojo.ICTag

import android.view.View

internal class TagViewHolder (view: View): RecyclerView.ViewHolder(view) {

    private val tagTextView = view.findViewById<TextView>(R.id.tv_tag)

    /**
     * A null tag returns without changes, so the holder keeps whatever it showed last.
     */
    fun setupWith(tag: ICTag?) {
        tag?.let {
            tagTextView.text = it.title

            // A missing, unparseable or white background gets no pill: the background is removed and the
            // margins are reset to zero.
            val bgColor = it.background?.let { c -> runCatching { Color.parseColor(c) }.getOrNull() }
            // White is detected by its text, not its parsed value: "#FFFFFF" lowercases to
            // "#ffffff" and gets no pill, while "#1E88E5" parses and gets one.
            if (bgColor != null && it.background!!.lowercase() != "#ffffff") {
                // mutate() gives this view its own drawable state, so setColor doesn't tint other
                // views loaded from the same resource.
                val bg =
                    ContextCompat.getDrawable(itemView.context, R.drawable.bg_rounded_blue)?.mutate() as GradientDrawable
                bg.setColor(bgColor)

                tagTextView.background = bg

                val params = tagTextView.layoutParams as? ViewGroup.MarginLayoutParams
                // Vertical margins use the half margin and horizontal margins use the full margin,
                // which leaves space around the pill.
                params?.topMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.general_half_margin)
                params?.bottomMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.general_half_margin)
                params?.leftMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin)
                params?.rightMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin)
                tagTextView.layoutParams = params
            } else {
                // The reset is needed because holders are recycled, and a pill set up for an
                // earlier tag would otherwise remain.
                tagTextView.background = null
                val params = tagTextView.layoutParams as? ViewGroup.MarginLayoutParams
                params?.topMargin = 0
                params?.bottomMargin = 0
                params?.leftMargin = 0
                params?.rightMargin = 0
                tagTextView.layoutParams = params
            }

            // Any exception from parsing the text color, including a missing value, is caught, and
            // the navy fallback is used.
            try {
                tagTextView.setTextColor(Color.parseColor(it.color))
            } catch (e: Exception) {
                tagTextView.setTextColor(itemView.context.resources.getColor(R.color.colorNavy))
            }
        }
    }

}
