/*
 * Binds a membership card on the profile tab. The card width is fixed once from the screen width.
 * Both the button and the card hand the button's tag to DeepLink.handleDeepLink, with no check on
 * it. bind fills and tints the texts, applies the colors and copies the first button's action and
 * title, hiding the button when there is none.
 */
package com.zalrito.components.profiletab.widgets

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.zalrito.R
import com.zalrito.deeplinking.DeepLink
import com.zalrito.shared.models.profile.widget.ICProfileWidget
import com.zalrito.utils.UiUtils

/**
 * isTablet is not kept as a property; it only drives the width set in init.
 */
class ProfileMembershipWidgetViewHolder(view: View, isTablet: Boolean) : ProfileWidgetViewHolder(view) {

    private val content = view.findViewById(R.id.vg_content) as ViewGroup
    private val title = view.findViewById(R.id.tv_title) as TextView
    private val text = view.findViewById(R.id.tv_text) as TextView
    private val action = view.findViewById(R.id.bt_action) as Button

    private val margin = view.context.resources.getDimensionPixelSize(R.dimen.new_general_margin)
    private val width = view.context.resources.displayMetrics.widthPixels

    init {
        content.layoutParams.apply {
            // On tablets the width is the screen width minus the letterbox dimension, which
            // COMPLEX_UNIT_PX leaves unchanged; on phones it is the screen width minus two general
            // margins.
            width = if (isTablet) { // on tablets the main screen doesn't span the entire screen width
                val width = this@ProfileMembershipWidgetViewHolder.width - TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX,
                    itemView.context.resources.getDimension(R.dimen.letterbox_margin_413),
                    itemView.context.resources.displayMetrics
                ).toInt()

                width
            } else {
                val w = this@ProfileMembershipWidgetViewHolder.width - margin * 2
                w
            }
        }.let {
            content.layoutParams = it
        }

        action.setOnClickListener {
            UiUtils.setAutoBusy(true, action)
            DeepLink.handleDeepLink(action.tag as? String)
        }

        // Tapping the card repeats the button's action, but only while the button is shown and enabled.
        content.setOnClickListener {
            if (!action.isEnabled || action.visibility != View.VISIBLE) return@setOnClickListener

            UiUtils.setAutoBusy(true, action)
            DeepLink.handleDeepLink(action.tag as? String)
        }
    }

    fun bind(widget: ICProfileWidget) {
        title.text = widget.title
        text.text = UiUtils.fromHtml(widget.text)

        // Only a non-empty color string is parsed; a parse failure is swallowed, and the current
        // text colors stay.
        if (widget.textColor.isNullOrEmpty().not()) {
            try {
                val textColor = Color.parseColor(widget.textColor)
                title.setTextColor(textColor)
                text.setTextColor(textColor)
            } catch (e: Exception) {

            }
        }

        setupBackground(content, widget.colors)

        // The action is stored with no scheme check, and the return leaves bind, so View.GONE is
        // reached only when there is no button.
        widget.buttons?.firstOrNull()?.let { button ->
            action.tag = button.action
            action.text = UiUtils.fromHtml(button.title)
            action.visibility = View.VISIBLE
            return
        }

        action.visibility = View.GONE
    }

}
