/*
 * Builds a tooltip for the anchor view at construction, but only when the tip is non-blank and
 * this type's cooldown has passed; otherwise `tooltip` stays null and every later call does
 * nothing. `show()` displays it only while the anchor is attached to a window. Once it is shown,
 * NameIcon and FavIcon record the time in ICDataStorage to start their cooldown, and the tooltip
 * hides itself after three seconds. Hiding clears the reference, so each controller shows its
 * tooltip at most once. The type decides the x offset, the gravity and whether outside taps close
 * it.
 */
package com.zalrito.controller.tooltip

import android.graphics.Typeface
import android.view.View
import com.zalrito.R
import com.zalrito.controller.tooltip.ReplyTooltipController.Type.*
import com.zalrito.shared.storage.ICDataStorage
import com.zalrito.utils.FontsManager
import com.zalrito.utils.UiUtils2
import it.sephiroth.android.library.xtooltip.ClosePolicy
import it.sephiroth.android.library.xtooltip.Tooltip

class ReplyTooltipController(
    private val anchor: View,
    tip: String,
    private val tipDelay: Int?,
    private val type: Type
) {

    enum class Type {
        Undo,
        NameIcon,
        FavIcon,
        VerifiedBadge,
        QuizAnswer,
        IceBreakerRefresh,
        PinIcon
    }

    private val typeface = FontsManager.getInstance().getTypeface("cabinet-grotesk-medium.otf")
    private val typefaceBold = FontsManager.getInstance().getTypeface("cabinet-grotesk-extrabold.otf")

    private var tooltip: Tooltip? = null

    init {
        if(tip.isNotBlank() && validDelay()) {
            val context = anchor.context
            // For example, a NameIcon anchor 100px wide at density 2 gives 50 - 10 = 40. The
            // anchor must already be measured, because an unmeasured view has a measuredWidth of
            // 0.
            var xOffset = when(type) {
                Type.Undo -> anchor.measuredWidth
                Type.NameIcon -> {
                    (anchor.measuredWidth / 2) - UiUtils2.dpToPx(context, 5f).toInt()
                }
                Type.VerifiedBadge -> {
                    (anchor.measuredWidth / 2) - UiUtils2.dpToPx(context, 12f).toInt()
                }

                else -> 0
            }
            tooltip = Tooltip.Builder(context)
                .anchor(anchor, xOffset, 0, true)
                .text(tip.replace("\n", "<br/>"))
                .styleId(R.style.ToolTipAltStyle)
                .typeface(typeface)
                .overlay(false)
                .arrow(true)
                .maxWidth(context.resources.displayMetrics.widthPixels / 2)
                .closePolicy(getClosePolicy())
                .create()
        }
    }

    /**
     * This is initialised after the init block has run, which works because it is read only in
     * `show()`, after construction.
     */
    private val hideDelay = 3000L

    fun show() {
        // A null windowToken means the anchor is not attached to a window, so there is nowhere to
        // attach the popup.
        if(anchor.windowToken != null && tooltip != null) {
            tooltip?.doOnHidden {
                // Dropping the reference makes later `show()` and `hide()` calls no-ops.
                tooltip = null
            }?.doOnFailure {
            }?.doOnShown {
                // The cooldown starts when the tooltip is actually displayed, not when it is
                // built.
                refreshLastTooltipTime()
                anchor.postDelayed({
                    // The safe call covers the case where the tooltip was already hidden by a tap
                    // before the three seconds ended.
                    tooltip?.hide()
                }, hideDelay)
            }?.show(anchor, gravity(), false)
        }
    }

    fun hide() {
        tooltip?.hide()
    }


    private fun gravity(): Tooltip.Gravity {
        return when(type) {
            Undo -> Tooltip.Gravity.LEFT
            NameIcon -> Tooltip.Gravity.BOTTOM
            else -> Tooltip.Gravity.BOTTOM
        }
    }


    private fun lastTooltipTime(): Long {
        return when(type) {
            // Only NameIcon and FavIcon keep a stored time; the others are always eligible.
            Undo -> 0L
            NameIcon -> ICDataStorage.getInstance().lastNameIconTooltipTime
            FavIcon -> ICDataStorage.getInstance().lastFavIconTooltipTime
            else -> 0L
        }
    }

    private fun refreshLastTooltipTime() {
        when(type) {
            NameIcon -> ICDataStorage.getInstance().lastNameIconTooltipTime = System.currentTimeMillis()
            FavIcon -> ICDataStorage.getInstance().lastFavIconTooltipTime = System.currentTimeMillis()
            Undo, VerifiedBadge, QuizAnswer, IceBreakerRefresh, PinIcon -> { }
        }
    }

    // tipDelay is in seconds; a tooltip with no delay is never shown
    private fun validDelay(): Boolean {
        // The tip is eligible once the delay has passed. For example, with a delay of 60 and a
        // stored time T, it becomes eligible once the current time is past T + 60000 ms.
        tipDelay?.let { delay ->
            val lastTipTime = lastTooltipTime()
            if(lastTipTime == 0L ||
                System.currentTimeMillis() > (lastTipTime + (delay * 1000L))) {
                return true
            }
        }
        return false
    }

    private fun getClosePolicy(): ClosePolicy {
        val builder = ClosePolicy.Builder()
        builder.inside(true)
        // Taps inside close every type, but an Undo tooltip stays open when the user taps outside
        // it. Taps are not consumed, so they still reach the views underneath.
        builder.outside(type != Undo)
        builder.consume(false)
        return builder.build()
    }
}
