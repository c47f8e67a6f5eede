/*
 * Shows a tooltip with a bubble and a handle in one color, at most once per timeout period. It
 * fades out after a delay, or once the content scrolls far enough. setupWith sets the text, period
 * and color, then shows the tooltip if the text is non-empty and the stored last-show time is
 * unset or old enough. Showing records the current time. Hiding cancels any pending auto-hide, and
 * isHiding keeps a second fade-out from starting while one runs.
 */
package com.zalrito.search

import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.zalrito.R
import com.zalrito.shared.storage.ICDataStorage

class SearchFormTooltipController(val tooltipView: View) {

  private val handleView: ImageView = tooltipView.findViewById(R.id.iv_vip_tooltip_handle)
  private val labelView: TextView = tooltipView.findViewById(R.id.tv_vip_tooltip_text)

  private val handler: Handler = Handler()
  private var scroll: Int = 0
  private var isHiding: Boolean = false
  private var tipTimeout: Long = 0

  private val hideRunnable: Runnable = Runnable {
    hide()
  }

  init {
    tooltipView.visibility = View.GONE
    tooltipView.alpha = 0f
  }

  fun setupWith(text: String, timeout: Long, color: Int) {
    labelView.text = text
    tipTimeout = timeout
    labelView.background = setupTooltipBackground(color, labelView.resources.getDimension(R.dimen.general_radius))
    handleView.setColorFilter(color)

    if (shouldDisplay()) show()
  }

  fun scrolledBy(scrollY: Int): Boolean {
    // This sets scroll to scrollY, so the value acts as an absolute offset, not a delta.
    scroll += scrollY - scroll

    // Past twice the bottom tab bar height it hides and returns true, on every such call.
    if (scroll > labelView.context.resources.getDimensionPixelSize(R.dimen.bottom_tabbar_height).times(2)) {
      hide()
      return true
    }

    return false
  }

  private fun shouldDisplay(): Boolean {
    if (labelView.text.isNotEmpty()) {
      val lastShow = ICDataStorage.getInstance().lastVipFiltersTime

      // Timeout is in seconds. Example: timeout 3600 and a last show at time T shows again from T
      // + 3600000 ms. A stored value of zero or less always shows.
      if (lastShow <= 0 || System.currentTimeMillis() >= lastShow + tipTimeout * 1000) {
        return true
      }
    }

    return false
  }

  private fun show() {
    ICDataStorage.getInstance().lastVipFiltersTime = System.currentTimeMillis()
    tooltipView.visibility = View.VISIBLE

    // When the fade-in ends, hideRunnable is scheduled to run after 7000 ms.
    tooltipView.animate()
      .alpha(1f)
      .translationY(-tooltipView.context.resources.getDimension(R.dimen.general_quarter_margin))
      .setStartDelay(100)
      .setDuration(300)
      .withEndAction { handler.postDelayed(hideRunnable, 7000) }
      .start()
  }

  private fun hide() {
    // A call during a fade-out returns without restarting it.
    if (isHiding) return

    handler.removeCallbacks(hideRunnable)
    isHiding = true

    tooltipView.animate()
      .alpha(0f)
      .setDuration(500)
      .withEndAction {
        tooltipView.visibility = View.GONE
        isHiding = false
      }
      .start()
  }

  private fun setupTooltipBackground(@ColorInt color: Int, radius: Float): GradientDrawable {
    val background = GradientDrawable()
    background.setColor(color)
    background.shape = GradientDrawable.RECTANGLE
    background.cornerRadius = radius
    return background
  }

}
