/*
 * Shows an expiration widget with a circular progress bar, a picture, HTML text and a countdown to
 * the screen's stop time. bind() fills the views from an ICProgressExpirationScreen, cancels any
 * earlier timer, and then starts one of two countdowns. One is a one-second rewind whose finish
 * hands over to the regular countdown; the other is the regular countdown itself. A missing or
 * negative progress counts as expired: the bar and photo dim and the badge text replaces the
 * timer. Only the regular countdown notifies the callback; clear() stops the timer and hides the
 * root view.
 */
package com.zalrito.components.chat

import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.zalrito.R
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.pojo.ICProgressExpirationScreen
import com.zalrito.shared.pojo.ICScreen
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2
import java.util.Locale

class ProgressExpirationController(
    val rootGroup: ViewGroup,
    val callback: ProgressExpirationControllerCallback?
) {
    val bar: CircularProgressBar = rootGroup.findViewById(R.id.bar)
    val photo: ImageView = rootGroup.findViewById(R.id.iv_photo)
    var text: TextView = rootGroup.findViewById(R.id.tv_text)
    var timer: TextView = rootGroup.findViewById(R.id.tv_timer)

    /**
     * These fields are kept for canUnMatch(); clear() resets screen but leaves placeholderScreen
     * as it was.
     */
    var screen: ICProgressExpirationScreen? = null
    var placeholderScreen: ICScreen? = null
    /**
     * Holds the timer that is running now; the rewind timer's onFinish replaces it with the
     * regular one, so cancelling this field stops the current countdown.
     */
    var countDownTimer: CountDownTimer? = null

    init {
        rootGroup.visibility = View.GONE
    }

    // Runs a one-second countdown that visually rewinds the timer from the whole duration to the remaining time
    private fun startFastAnimation(screen: ICProgressExpirationScreen){
        val endTime = screen.stopTime * 1000L
        // A missing progress becomes -1, matching bind().
        val progress = if (screen.progress != null) {
            screen.progress!!
        } else {
            -1f
        }
        val offset = endTime - System.currentTimeMillis()
        // totalOffset scales the remaining time up to the full span: with 3,600,000 ms left and
        // progress 0.5, it is 7,200,000 ms.
        val totalOffset = (offset / progress).toLong()

        countDownTimer = object : CountDownTimer(1000L, 100L) {

            override fun onTick(millisUntilFinished: Long) {
                val timePassed = totalOffset - offset
                val coeff = 1000f / millisUntilFinished
                // Dividing by coeff multiplies by millisUntilFinished/1000, so the shown value
                // slides from totalOffset down to offset; at 500 ms left in the example it is
                // 3,600,000 + 1,800,000 = 5,400,000 ms, or 5400 s.
                val adjustedTimePassed = timePassed / coeff
                val combinedTime = adjustedTimePassed + offset
                val timeLeft = (combinedTime / 1000).toLong()

                // For 3725 s these three fields come out as 1, 2 and 5, printed as 01:02:05.
                val days = (timeLeft % (60 * 60 * 24)) / (60 * 60)
                val hours = (timeLeft % (60 * 60)) / 60
                val minutes = timeLeft % 60

                timer?.text = java.lang.String.format(Locale.ENGLISH, "%02d:%02d:%02d", days, hours, minutes)
            }

            override fun onFinish() {
                startRegularAnimation(screen)
            }
        }.start()
    }

    private fun startRegularAnimation(screen: ICProgressExpirationScreen) {
        // A null or negative progress shows the badge text (or EXPIRED), with no countdown and no
        // callback.
        if ((screen.progress ?: -1f) < 0f) {
            timer.text = screen.badgeText ?: "EXPIRED"
        } else {
            val endTime = screen.stopTime * 1000L
            // A stop time already in the past gives a non-positive duration, for which
            // CountDownTimer goes straight to onFinish.
            countDownTimer = object : CountDownTimer(endTime - System.currentTimeMillis(), 1000L) {

                override fun onTick(millisUntilFinished: Long) {
                    val timeLeft = millisUntilFinished / 1000

                    val days = (timeLeft % (60 * 60 * 24)) / (60 * 60)
                    val hours = (timeLeft % (60 * 60)) / 60
                    val minutes = timeLeft % 60

                    timer?.text = java.lang.String.format(Locale.ENGLISH, "%02d:%02d:%02d", days, hours, minutes)
                }

                // This is the only place that calls progressExpired(); the rewind timer never
                // does.
                override fun onFinish() {
                    timer?.text = screen.badgeText ?: "EXPIRED"
                    callback?.progressExpired()
                }
            }.start()
        }

        // Runs after both branches, so the expired badge gets the pulse too.
        UiUtils2.startPulseAnimation(timer, 4000L)
    }

    fun bind(screen: ICProgressExpirationScreen, placeholderScreen: ICScreen?) {
        // Cancelling first keeps a timer from the previous screen from writing into the same
        // views.
        countDownTimer?.cancel()
        this.screen = screen
        this.placeholderScreen = placeholderScreen

        // A null or unparsable color is ignored, and the timer and bar keep their last color.
        try {
            val color = Color.parseColor(screen.color)
            timer.setTextColor(color)
            bar.progressBarColor = color
        } catch (e: Exception) {}

        rootGroup.visibility = View.VISIBLE
        photo.loadImage(screen.picture)

        val progress = screen.progress ?: -1f

        if (progress < 0f) {
            bar.progress = 0f
            bar.alpha = 0.5f
            photo.alpha = 0.5f
        } else {
            // Progress is scaled by 100, so 0.4 animates the bar to 40.
            bar.setProgressWithAnimation(progress * 100)
            bar.alpha = 1f
            photo.alpha = 1f
        }

        text.text = UiUtils.fromHtml(screen.text)

        val offset = (screen.stopTime * 1000L) - System.currentTimeMillis()
        // With more than 20 minutes (1,200,000 ms) left and a non-negative progress, the one-second
        // rewind plays first. Otherwise the regular countdown starts directly.
        if (offset > 1200 * 1000 && progress >= 0f) {
            startFastAnimation(screen)
        } else {
            startRegularAnimation(screen)
        }
    }

    fun clear() {
        countDownTimer?.cancel()
        countDownTimer = null
        this.screen = null

        rootGroup.visibility = View.GONE
    }

    /**
     * When placeholderScreen is set, its isMatch decides; otherwise the result is whether a screen
     * is bound, which clear() resets to false.
     */
    fun canUnMatch(): Boolean {
        return placeholderScreen?.isMatch ?: (this.screen != null)
    }
}
