/*
 * Counts a boost down on a one-second tick, writing the remaining time into the fragment's boost
 * timer label. When it finishes, it stops the fragment's boost timer and posts the boost's end
 * toast, if there is one.
 */
package com.zalrito.components.matcherMode

import android.os.CountDownTimer
import com.zalrito.service.event.ShowToastEvent
import com.zalrito.shared.pojo.ICBoostButton
import com.zalrito.shared.pojo.ICToast
import java.util.Locale
import org.greenrobot.eventbus.EventBus

class BoostCountDownTimer(
    millisInFuture: Long,
    private val fragment: MatcherFragment,
    private val boost: ICBoostButton
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // For example, 125000 ms gives 125 s, which is 2 minutes and 5 seconds, shown as "02:05";
        // minutes are not capped at 59.
        var seconds: Long = millisUntilFinished / 1000
        val minutes = seconds / 60
        seconds %= 60
        fragment.binding.tvBoostTimer.setText(java.lang.String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds))
    }

    override fun onFinish() {
        fragment.stopBoostTimer()
        val endToast = this.boost.endToast
        if (endToast != null) {
            // The toast gets a fixed boost icon and goes out on the default EventBus.
            val event: ShowToastEvent = ShowToastEvent(listOf(ICToast(null, endToast).apply { this.photo = "https://app.example/images/icons/icon-boost.png" }))
            EventBus.getDefault().post(event)
        }
    }
}
