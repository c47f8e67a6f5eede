/*
 * Binds a placeholder row whose title shows a countdown taken from the member's tickets, then asks
 * the grid to refresh when it ends. The member is kept in the view tag, where the click listener
 * and the reattach handler read it back. countDownEnd holds the absolute end time on the
 * elapsedRealtime clock, so a detached row can restart with only the time left; zero means no
 * countdown. Nothing restarts on reattach until bind has stored a member and an end time.
 */
package com.zalrito.components.activity.likes

import android.os.CountDownTimer
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrito.R
import com.zalrito.shared.pojo.ICMember
import com.zalrito.utils.UiUtils
import java.util.Locale

class LikesBlurPlaceholderViewHolder(itemView: View,val refreshView: LikesGridView?) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Token in the member's name that each tick replaces with the remaining time.
         */
        private const val PLACEHOLDER_TIME = "%time%"
    }

    private val titleTextView: TextView = itemView.findViewById(R.id.tv_title)
    private val textTextView: TextView = itemView.findViewById(R.id.tv_text)
    private var countDownTimer: CountDownTimer? = null
    private var countDownEnd = 0L
    init {
        // The countdown stops while the row is off the window and resumes with the time left.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                val unblur = itemView.tag as? ICMember
                // Restarts only when no timer is running and an end time is set. If the end passed
                // while detached, coerceAtLeast keeps a 1 ms timer running, so the refresh in
                // onFinish still happens.
                if (countDownTimer == null && unblur != null && countDownEnd > 0L) {
                    startCountDown(unblur, (countDownEnd - SystemClock.elapsedRealtime()).coerceAtLeast(1L))
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                countDownTimer?.cancel()
                countDownTimer = null
            }
        })
        itemView.setOnClickListener { view ->
            val item = (view.tag as? ICMember)
            item?.let { item1 ->
                refreshView?.itemClicked(item1)
            }
        }
    }

    fun bind(unblur: ICMember) {
        // Cancelling first stops a recycled row's old timer from writing the previous member's
        // time into this title.
        countDownTimer?.cancel()
        countDownTimer = null
        itemView.tag = unblur
        textTextView.text = UiUtils.fromHtml(unblur.action)
        // Tickets are treated as seconds: 90 gives 90000 ms and an end 90 s after now.
        val timeInMilliseconds = unblur.tickets * 1000L
        countDownEnd = if (timeInMilliseconds > 0) SystemClock.elapsedRealtime() + timeInMilliseconds else 0L
        if (timeInMilliseconds > 0) {
            startCountDown(unblur, timeInMilliseconds)
        }
        // The title stays a blank space until the first tick replaces it, or for good when there
        // is no countdown.
        titleTextView.text = " "
    }

    private fun startCountDown(unblur: ICMember, timeInMilliseconds: Long) {
        countDownTimer = object : CountDownTimer(timeInMilliseconds, 1000L) {

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates: 59999 ms left gives 59 s, shown as 00:59.
                val elapsedSeconds = millisUntilFinished / 1000
                val secondsInHour: Long = 3600
                val secondsInMinute: Long = 60
                // Hours are not wrapped at a day, so 90061 s shows 25:01:01. Under one hour the
                // format is mm:ss.
                val elapsedHours = elapsedSeconds / secondsInHour
                // For 3725 s: 3725 % 3600 = 125, and 125 / 60 = 2 minutes; 3725 % 60 = 5 seconds;
                // the result is 01:02:05.
                val elapsedMinutes = elapsedSeconds % secondsInHour / secondsInMinute
                val elapsedSecondsFormatted = elapsedSeconds % secondsInMinute
                val time = if (elapsedHours > 0) {
                    // Locale.ENGLISH keeps the digits ASCII whatever the device locale.
                    String.format(Locale.ENGLISH,"%02d:%02d:%02d", elapsedHours, elapsedMinutes, elapsedSecondsFormatted)
                } else {
                    String.format(Locale.ENGLISH,"%02d:%02d", elapsedMinutes, elapsedSecondsFormatted)
                }
                titleTextView.text = unblur.name.replace(PLACEHOLDER_TIME, time)
            }

            override fun onFinish() {
                // Clearing the end stops a later reattach from restarting a finished countdown.
                countDownEnd = 0L
                refreshView?.refreshGrid()
            }
        }.start()
    }
}
