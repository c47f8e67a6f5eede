/*
 * Overlays an HTML tooltip on a given root view, placed at its bottom-end corner in Gallery mode
 * or its top-end corner in Profile mode, and fades it in and out. The constructor inflates the
 * tooltip, attaches it and hides it. setupWith sets the text and, if it is non-empty and enough
 * time has passed since the last showing, fades the tooltip in and schedules hide after five
 * seconds. The last-shown time is kept in the shared ICDataStorage instance, so every instance, in
 * either mode, is throttled by the same timestamp.
 */
package com.zalrito.activity

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.TextView
import com.zalrito.R
import com.zalrito.shared.storage.ICDataStorage
import com.zalrito.utils.UiUtils

class PhotoReplyTooltipController(
    rootView: ViewGroup,
    val mode: Mode
) {

    enum class Mode { Gallery, Profile }

    private val tooltipGroup: ViewGroup
    private val textView: TextView
    private val AUTO_HIDE_DELAY = 5000L
    private var hideAnimation: ViewPropertyAnimator? = null
    /**
     * A single Runnable instance is kept so that removeCallbacks in hide can find and drop the
     * same object that setupWith posted.
     */
    private var autoHideRunnable: Runnable = Runnable { hide() }

    init {
        if (mode == Mode.Gallery) {
            tooltipGroup = LayoutInflater.from(rootView.context).inflate(R.layout.layout_scallable_tooltip_right_bottom, rootView, false) as ViewGroup
            // Gravity and margins on these FrameLayout params only take effect if rootView lays
            // out its children as a FrameLayout does.
            val textParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textParams.gravity = Gravity.BOTTOM or Gravity.END
            textParams.bottomMargin =
                (rootView.context.resources.getDimensionPixelSize(R.dimen.general_double_margin) + rootView.context.resources.getDimensionPixelSize(R.dimen.small_circle_button_size))
            textParams.marginEnd =
                rootView.context.resources.getDimensionPixelSize(R.dimen.general_margin)
            rootView.addView(tooltipGroup, textParams)
        } else {
            tooltipGroup = LayoutInflater.from(rootView.context).inflate(R.layout.layout_scallable_tooltip_right_top, rootView, false) as ViewGroup
            val textParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            textParams.gravity = Gravity.TOP or Gravity.END
            textParams.topMargin =
                (rootView.context.resources.getDimensionPixelSize(R.dimen.general_margin) + rootView.context.resources.getDimensionPixelSize(R.dimen.small_circle_button_size))
            textParams.marginEnd =
                rootView.context.resources.getDimensionPixelSize(R.dimen.general_three_quarters_margin)
            rootView.addView(tooltipGroup, textParams)
        }
        textView = tooltipGroup.findViewById(R.id.tv_scallable_tooltip_text)
        textView.gravity = Gravity.START
        // INVISIBLE keeps the tooltip's place in the layout, so showing it later only needs alpha
        // and visibility changes.
        tooltipGroup.visibility = View.INVISIBLE
    }

    fun setupWith(tip: String?, tipDelay: Int?) {
        // The text is replaced on every call, even when the tooltip then stays hidden.
        textView.text = UiUtils.fromHtml(tip)
        if (!TextUtils.isEmpty(tip) && shouldShowTooltip(tipDelay)) {
            // The time is recorded before the fade-in starts, so the throttle counts from the
            // call, not from when the tooltip becomes visible.
            ICDataStorage.getInstance().lastReplyTooltipTime = System.currentTimeMillis()
            tooltipGroup.alpha = 0f
            tooltipGroup.visibility = View.VISIBLE
            // Showing cancels any running hide fade, whose end action then never runs.
            hideAnimation = null
            if (mode == Mode.Gallery) {
                // translationY sets an absolute target, so repeated showings end at the same
                // offset instead of drifting further.
                tooltipGroup.animate().alpha(1f)
                    .translationY(-tooltipGroup.resources.getDimension(R.dimen.general_quarter_margin))
                    .setStartDelay(500)
                    .start()
            } else {
                tooltipGroup.animate().alpha(1f)
                    .translationY(tooltipGroup.resources.getDimension(R.dimen.general_quarter_margin))
                    .setStartDelay(500)
                    .start()
            }
            // The five seconds start now, so they include the 500 ms start delay.
            tooltipGroup.postDelayed(autoHideRunnable, AUTO_HIDE_DELAY)
        }
    }

    fun hide() {
        tooltipGroup.removeCallbacks(autoHideRunnable)
        // A fade already in progress is left to finish, so a manual call and the timer do not
        // restart it.
        if (hideAnimation != null) {
            return
        }
        hideAnimation = tooltipGroup.animate().alpha(0f)
            .withEndAction {
                tooltipGroup.visibility = View.INVISIBLE
                // Clearing the reference lets the next hide start a new fade.
                hideAnimation = null
            }
        hideAnimation?.start()
    }

    // Shows only when no tooltip was shown yet or tipDelay seconds have passed since the last one
    private fun shouldShowTooltip(tipDelay: Int?) : Boolean {
        if (tipDelay != null) {
            val interval = tipDelay
            val lastShownTime = ICDataStorage.getInstance().lastReplyTooltipTime
            // The multiplication by 1000L is done in Long, so large delays do not overflow Int.
            // For example, with tipDelay 30 and a last showing at 1,000,000 ms, the tooltip shows
            // only once now exceeds 1,030,000; a time exactly equal to that does not show it.
            if (lastShownTime == 0L || System.currentTimeMillis() > (lastShownTime + (interval * 1000L))) {
                return true
            }
        }
        return false
    }
}
