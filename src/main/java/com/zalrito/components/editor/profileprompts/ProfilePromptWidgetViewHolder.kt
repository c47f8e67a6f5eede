/*
 * Shows one profile widget as a card with a title, HTML text, a gradient background and at most
 * one action button, sized to the screen width. Tapping the button, or tapping the card while the
 * button is enabled, marks the button busy through UiUtils and calls the shared callback. bind
 * resets the text colors to those captured at construction before it applies any widget color, so
 * a recycled row does not keep an earlier override.
 */
package com.zalrito.components.editor.profileprompts

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.zalrito.R
import com.zalrito.shared.models.profile.widget.ICProfileWidget
import com.zalrito.utils.UiUtils

class ProfilePromptWidgetViewHolder(view: View, private val actionListener: PromptsWidgetsCallback?, private val isTablet: Boolean) : ProfileWidgetViewHolder(view) {

    private val content: ViewGroup
    private val title: TextView
    private val text: TextView
    private val action: Button
    private val margin: Int
    private val width: Int
    private val defaultTitleColors: ColorStateList
    private val defaultTextColors: ColorStateList


    init {
        content = view.findViewById(R.id.vg_content)
        title = view.findViewById(R.id.tv_title)
        text = view.findViewById(R.id.tv_text)
        action = view.findViewById(R.id.bt_action)
        defaultTitleColors = title.textColors
        defaultTextColors = text.textColors

        margin = view.context.resources.getDimensionPixelSize(R.dimen.new_general_margin)
        width = view.context.resources.displayMetrics.widthPixels

        val params = content.getLayoutParams()
        // On tablets the card width subtracts the letterbox dimension once; on phones it subtracts
        // the margin on both sides.
        params.width = if (isTablet) {
            width - itemView.context!!.resources.getDimensionPixelSize(R.dimen.letterbox_margin_413)
        } else {
            width - margin * 2
        }
        content.setLayoutParams(params)


        action.setOnClickListener {
            UiUtils.setAutoBusy(true,this.action)
            actionListener?.action()
        }

        content.setOnClickListener{
            // Card taps only act while the button is enabled.
            if(action.isEnabled) {
                UiUtils.setAutoBusy(true,this.action)
                actionListener?.action()
            }
        }

    }

    fun isTablet(): Boolean {
        return isTablet
    }

    fun bind(widget: ICProfileWidget) {
        title.setText(widget.title)
        text.setText(UiUtils.fromHtml(widget.text))
        title.setTextColor(defaultTitleColors)
        text.setTextColor(defaultTextColors)
        // An empty or unparsable textColor leaves the default colors; parse errors are swallowed.
        if (!TextUtils.isEmpty(widget.textColor)) {
            try {
                val color = Color.parseColor(widget.textColor)
                title.setTextColor(color)
                text.setTextColor(color)
            } catch (ignored: Exception) {
            }

        }
        setupBackground(content, widget.colors)
        // Only the first button is shown; with no buttons, or a null list, the button is hidden.
        val button = widget.buttons?.firstOrNull()
        if (button != null) {
                action.setText(UiUtils.fromHtml(button.title))
                action.setVisibility(View.VISIBLE)
        } else {
            action.setVisibility(View.GONE)
        }

    }
}
