/*
 * Shows a text expiration panel with a title, HTML text and a countdown to timerStopTime. bind()
 * applies the three colors, fills in the text, makes the panel visible and starts the countdown.
 * When the countdown ends, the timer reads 00:00:00 and the callback's textExpired() fires.
 * clear() stops the timer and hides the panel.
 */
package com.zalrito.components.chat

import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalrito.R
import com.zalrito.shared.pojo.ICTextExpirationScreen
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2
import java.util.Locale

class TextExpirationController(
    val rootGroup: ViewGroup,
    val callback: TextExpirationControllerCallback?
) {
    var textGroup: ViewGroup = rootGroup.findViewById(R.id.vg_text)
    var title: TextView = rootGroup.findViewById(R.id.tv_title)
    var text: TextView = rootGroup.findViewById(R.id.tv_text)
    var timer: TextView = rootGroup.findViewById(R.id.tv_timer)

    var screen: ICTextExpirationScreen? = null
    var countDownTimer: CountDownTimer? = null

    init {
        rootGroup.visibility = View.GONE
    }

    private fun startRegularAnimation(screen: ICTextExpirationScreen) {
        // Cancelling here means repeated bind() calls leave only one timer running.
        countDownTimer?.cancel()
        val endTime = screen.timerStopTime * 1000L

        // timerStopTime is in seconds; a stop time already past gives a non-positive duration,
        // which finishes at once and fires the callback.
        countDownTimer = object : CountDownTimer(endTime - System.currentTimeMillis(), 1000L) {

            override fun onTick(millisUntilFinished: Long) {
                val timeLeft = millisUntilFinished / 1000

                // Same three-field split as the progress controller: 59 s left prints 00:00:59.
                val days = (timeLeft % (60 * 60 * 24)) / (60 * 60)
                val hours = (timeLeft % (60 * 60)) / 60
                val minutes = timeLeft % 60

                timer?.text = java.lang.String.format(Locale.ENGLISH, "%02d:%02d:%02d", days, hours, minutes)
            }

            override fun onFinish() {
                timer?.text = "00:00:00"
                callback?.textExpired()
            }
        }.start()

        UiUtils2.startPulseAnimation(timer, 4000L)
    }

    fun bind(screen: ICTextExpirationScreen) {
        this.screen = screen

        // Each color is parsed in its own try block, so one bad value skips only the views it
        // colors.
        try {
            val color = Color.parseColor(screen.timerTextColor)
            timer.setTextColor(color)
        } catch (e: Exception) {}
        try {
            val color = Color.parseColor(screen.textColor)
            title.setTextColor(color)
            text.setTextColor(color)
        } catch (e: Exception) {}
        try {
            val color = Color.parseColor(screen.color)
            textGroup.background = UiUtils2.setupSolidBackgroundDrawable(textGroup.context, color, false, 15f)
        } catch (e: Exception) {}

        rootGroup.visibility = View.VISIBLE
        title.text = UiUtils.fromHtml(screen.title)
        text.text = UiUtils.fromHtml(screen.text)

        startRegularAnimation(screen)
    }

    /**
     * Clearing before a later bind() is not required, because startRegularAnimation() cancels the
     * old timer anyway.
     */
    fun clear() {
        countDownTimer?.cancel()
        countDownTimer = null
        this.screen = null

        rootGroup.visibility = View.GONE
    }
}
