/*
 * Shows one profile prompt card with a title, HTML text and an optional action button, stretched
 * to nearly the full screen width. The constructor sizes the card and wires the clicks once.
 * bind() runs for each widget shown in this holder. A tap on the button, or on the card while the
 * button is enabled, marks the button busy and calls the listener.
 */
package com.zalrito.components.profiletab.widgets

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.zalrito.R
import com.zalrito.shared.models.profile.widget.ICProfileWidget
import com.zalrito.utils.UiUtils

class ProfilePromptWidgetViewHolder(view: View, val isTablet: Boolean, val listener: () -> Unit): ProfileWidgetViewHolder(view) {

    private val content = view.findViewById<ViewGroup>(R.id.vg_content)
    private val title = view.findViewById<TextView>(R.id.tv_title)
    private val text = view.findViewById<TextView>(R.id.tv_text)
    private val action = view.findViewById<Button>(R.id.bt_action)
    private val margin = view.context.resources.getDimensionPixelSize(R.dimen.general_margin)
    private val width = view.context.resources.displayMetrics.widthPixels
    private val defaultTitleColors = title.textColors
    private val defaultTextColors = text.textColors

    /**
     * The card is screen width minus the letterbox margin on tablets, otherwise minus a margin on
     * each side, for example 1080 − 2 × 16 = 1048 px.
     */
    init {
        // Resize content
        content.layoutParams = content.layoutParams.apply {
            width = if (isTablet) this@ProfilePromptWidgetViewHolder.width -
                itemView.context.resources.getDimensionPixelSize(R.dimen.letterbox_margin_413)
            else this@ProfilePromptWidgetViewHolder.width - (margin * 2)
        }
        action.setOnClickListener { UiUtils.setAutoBusy(true, action); listener.invoke() }
        // Card taps count only while the button is enabled, so a busy button also blocks taps on
        // the card.
        content.setOnClickListener { if (action.isEnabled) { UiUtils.setAutoBusy(true, action); listener.invoke() } }
    }

    fun bind(widget: ICProfileWidget) {
        title.text = widget.title
        text.text = UiUtils.fromHtml(widget.text)

        // Colors are reset first because a reused holder may still carry the previous widget's
        // custom color.
        title.setTextColor(defaultTitleColors)
        text.setTextColor(defaultTextColors)
        // An invalid color string throws inside parseColor and is ignored, which leaves the
        // default colors in place.
        if (!widget.textColor.isNullOrEmpty()) {
            try {
                val mutedColor = Color.parseColor(widget.textColor)
                title.setTextColor(mutedColor)
                text.setTextColor(mutedColor)
            } catch (e: Exception) {}
        }

        setupBackground(content, widget.colors)

        // Only the first button is used, and the action is hidden when there is none.
        val buttonData = widget.buttons?.firstOrNull()
        buttonData?.let {
            action.text = UiUtils.fromHtml(it.title)
            action.visibility = View.VISIBLE
        } ?: let {
            action.visibility = View.GONE
        }
    }

}
