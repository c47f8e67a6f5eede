/*
 * Binds a profile widget card whose button can show a consumable product's price and launches the
 * button's action as a deep link. At construction the card's width is fixed from the screen width,
 * and both the button and the whole card are wired to one action, read from the button's tag.
 * Because taps read that tag, they act on whichever widget bind handled last. bind fills the title
 * and text, tints them, sets the background and stores the first button's action in the tag. When
 * the button title holds a placeholder, the price comes from MembershipPlansManager's cached
 * consumable or is requested from MainActivity.
 */
package com.zalrito.components.profiletab.widgets

import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.zalrito.R
import com.zalrito.activity.MainActivity
import com.zalrito.components.membership.manager.MembershipPlansManager
import com.zalrito.deeplinking.DeepLink
import com.zalrito.shared.models.profile.widget.ICProfileWidget
import com.zalrito.utils.UiUtils

class ProfileConsumableWidgetViewHolder(view: View, private val isTablet: Boolean) : ProfileWidgetViewHolder(view) {

    private val content = view.findViewById(R.id.vg_content) as ViewGroup
    private val title = view.findViewById(R.id.tv_title) as TextView
    private val text = view.findViewById(R.id.tv_text) as TextView
    private val action = view.findViewById(R.id.bt_action) as Button

    private val margin = view.context.resources.getDimensionPixelSize(R.dimen.new_general_margin)
    /**
     * Full screen width in pixels, read once; the card width set in init is derived from it.
     */
    private val width = view.context.resources.displayMetrics.widthPixels

    init {
        content.layoutParams.apply {
            // Inside apply, the bare width is the layout params' field, so the holder's screen
            // width has to be reached through the labelled this.
            width = if (isTablet) { // on tablets the main screen doesn't span the entire screen width
                // With COMPLEX_UNIT_PX, applyDimension returns the pixel value unchanged, so a
                // 2000 px screen and a 300 px dimension give a 1700 px card.
                val width = this@ProfileConsumableWidgetViewHolder.width - TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX,
                    itemView.context.resources.getDimension(R.dimen.letterbox_margin_413),
                    itemView.context.resources.displayMetrics
                ).toInt()

                width
            } else {
                // Phones keep one general margin on each side: a 1080 px screen with a 32 px
                // margin gives a 1016 px card.
                val w = this@ProfileConsumableWidgetViewHolder.width - margin * 2
                w
            }
        }.let {
            // Assigning the params back makes the view take up the new width.
            content.layoutParams = it
        }

        action.setOnClickListener {
            UiUtils.setAutoBusy(true, action)
            handleAction(action.tag as? String)
        }

        // Tapping anywhere on the card acts like the button, but only while it is shown and enabled.
        content.setOnClickListener {
            if (!action.isEnabled || action.visibility != View.VISIBLE) return@setOnClickListener

            UiUtils.setAutoBusy(true, action)
            handleAction(action.tag as? String)
        }
    }

    fun isTablet(): Boolean {
        return isTablet
    }

    /**
     * Forwards only actions that DeepLink accepts as a deep link or web view link; any other
     * action is dropped here.
     */
    private fun handleAction(action: String?) {
        if (DeepLink.isDeepLinkOrWebView(action))
            DeepLink.handleDeepLink(action)
    }

    fun bind(widget: ICProfileWidget) {
        title.text = widget.title
        text.text = UiUtils.fromHtml(widget.text)

        // Only a non-empty color string is parsed; a parse failure is swallowed, so the title and
        // text keep their current colors.
        if (widget.textColor.isNullOrEmpty().not()) {
            try {
                val textColor = Color.parseColor(widget.textColor)
                title.setTextColor(textColor)
                text.setTextColor(textColor)
            } catch (e: Exception) {

            }
        }

        setupBackground(content, widget.colors)

        // Only the first button is used; the return inside let leaves bind, so the button is
        // hidden only when the list is null or empty.
        widget.buttons?.firstOrNull()?.let { button ->
            action.tag = button.action

            // Any percent sign sends the title down the price path, which replaces only the exact
            // %price% token: "Buy %price%" becomes "Buy" plus the formatted price, or "?" when
            // there is no one-time offer.
            if (button.title.contains("%")) {
                try {
                    // The product key is the id query parameter of the action URI; when there is
                    // none, the button text is not set on this pass.
                    val productKey = Uri.parse(button.action).getQueryParameter("id")
                    productKey?.let {
                        var productDetails = MembershipPlansManager.getInstance().findConsumable(it)
                        // If the consumable is not cached yet, the hosting MainActivity, when the
                        // context is one, is asked to load it, and action.text is not set in this
                        // call.
                        if (productDetails != null) {
                            action.text = UiUtils.fromHtml(button.title.replace("%price%",
                                productDetails.oneTimePurchaseOfferDetails?.formattedPrice ?: "?"))
                        } else {
                            (action.context as? MainActivity)?.loadConsumableDetails(it)
                        }
                    }
                } catch (e: Exception) {
                    // Parsing or lookup errors are only printed; the button is still made visible
                    // below.
                    e.printStackTrace()
                }
            } else {
                action.text = UiUtils.fromHtml(button.title)
            }

            action.visibility = View.VISIBLE
            return
        }

        action.visibility = View.GONE
    }
}
