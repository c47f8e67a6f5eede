/*
 * Renders one small profile widget card. The constructor sizes the card, and bind fills the title,
 * icon, border and body text from an ICProfileSmallWidget. Bind stores the widget's action as the
 * card's tag. The click listener reads that tag later and hands it to DeepLink only when it is a
 * deep link or web view link. When the body text carries a price placeholder, the price comes from
 * MembershipPlansManager. If those details are missing, MainActivity is asked to load them, and
 * the text stays empty until the card is bound again.
 */
package com.zalrito.components.profiletab.widgets

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zalrito.R
import com.zalrito.activity.MainActivity
import com.zalrito.components.membership.manager.MembershipPlansManager
import com.zalrito.deeplinking.DeepLink
import com.zalrito.extensions.consumablePricePerItemFormatted
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.models.profile.widget.ICProfileSmallWidget
import com.zalrito.utils.UiUtils

class ProfileSmallWidgetViewHolder(view: View, val isTablet: Boolean) : ProfileWidgetViewHolder(view) {

    private val content: ViewGroup = view.findViewById(R.id.vg_content)
    private val title: TextView = view.findViewById(R.id.tv_title)
    private val text: TextView = view.findViewById(R.id.tv_text)
    private val icon: ImageView = view.findViewById(R.id.iv_icon)

    private val margin = view.context.resources.getDimensionPixelSize(R.dimen.new_general_margin)
    private val interItemMargin = view.context.resources.getDimensionPixelSize(R.dimen.general_margin)

    private val width = view.context.resources.displayMetrics.widthPixels

    init {
        // On tablets the card spans the screen width less the letterbox dimension. On phones two
        // cards share a row: for example, width 1080 px with margin 32 and inter-item margin 16
        // gives (1080 - 64 - 16) / 2 = 500 px.
        content.layoutParams.also {
            it.width = if (isTablet) {
                // COMPLEX_UNIT_PX returns the dimension as given, so this step only converts the
                // pixel value to Int.
                width - TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX,
                    itemView.context.resources.getDimension(R.dimen.letterbox_margin_530),
                    itemView.context.resources.displayMetrics
                ).toInt()
            } else {
                (width - 2 * margin - interItemMargin) / 2
            }

            content.layoutParams = it
        }

        content.setOnClickListener { view ->
            (view.tag as? String).also { action ->
                handleAction(action)
            }
        }
    }

    private fun handleAction(action: String?) {
        if (DeepLink.isDeepLinkOrWebView(action)) {
            DeepLink.handleDeepLink(action)
        }
    }

    private fun setupBorder(content: ViewGroup, color: String) {
        try {
            val colorInt = Color.parseColor(color)
            val background = content.background

            val shape = (background as? GradientDrawable)

            // The 1.5 dp stroke is applied only when the background is a GradientDrawable; any
            // other background gets no border. An unparsable color lands in the empty catch, and
            // the border is left as it was.
            shape?.setStroke(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    1.5f,
                    content.context.resources.displayMetrics
                ).toInt(), colorInt
            )
        } catch (_: Exception) {

        }
    }

    fun bind(widget: ICProfileSmallWidget) {
        content.tag = widget.action
        title.text = UiUtils.fromHtml(widget.title)
        // Cleared first so a recycled card does not keep a previous widget's text while the
        // consumable price is not yet available.
        text.text = ""
        icon.loadImage(widget.icon)

        setupBorder(content, widget.backgroundColor)

        // Text with a price placeholder is filled in from the consumable's product details
        if (widget.text.contains("%") && !widget.planId.isNullOrBlank()) {
            try {
                val details = MembershipPlansManager.getInstance().findConsumable(widget.planId!!)
                if (details != null) {
                    // Only the exact token %price% is replaced, priced for bundleItemsCount items,
                    // or for 1 item when that count is null. Any other % in the text is shown
                    // unchanged.
                    this.text.text = UiUtils.fromHtml(
                        widget.text.replace(
                            "%price%", details.consumablePricePerItemFormatted(widget.bundleItemsCount ?: 1)
                        )
                    )
                } else {
                    (content.context as? MainActivity)?.also { mainActivity ->
                        mainActivity.loadConsumableDetails(widget.planId!!)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            this.text.text = UiUtils.fromHtml(widget.text)
        }
    }
}
