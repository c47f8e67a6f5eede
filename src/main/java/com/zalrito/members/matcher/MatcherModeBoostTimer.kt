/*
 * Counts a boost down in one-second ticks and writes the time left as mm:ss into the fragment's
 * timer view while the fragment is attached. If the fragment is gone on a tick, the timer cancels
 * itself and clears the fragment's reference. On finish it stops the fragment's timer and posts
 * the boost's end toast, if there is one, over EventBus.
 */
package com.zalrito.members.matcher

import android.os.CountDownTimer
import com.zalrito.R
import com.zalrito.service.event.ShowToastEvent
import com.zalrito.shared.pojo.ICBoostButton
import com.zalrito.shared.pojo.ICToast
import com.zalrito.widget.NKBoldTextView
import org.greenrobot.eventbus.EventBus
import java.util.Locale

class MatcherModeBoostTimer(
  durationMillis: Long,
  private val fragment: MatcherModeFragment,
  private val boost: ICBoostButton
): CountDownTimer(durationMillis, 1000) {

  override fun onTick(millisUntilFinished: Long) {
    if (fragment.isAdded && fragment.activity != null) {
      // Example: 125000 ms left gives minutes 2 and seconds 5, shown as 02:05.
      val seconds = millisUntilFinished / 1000 % 60
      val minutes = millisUntilFinished / 1000 / 60
      val boostTimerTextView = fragment.requireView().findViewById<NKBoldTextView>(R.id.tv_boost_timer)
      boostTimerTextView?.text = String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)
    } else {
      fragment.boostTimer?.cancel()
      fragment.boostTimer = null
    }
  }

  override fun onFinish() {
    fragment.stopBoostTimer()
    boost.endToast?.let {
      EventBus.getDefault().post(ShowToastEvent(listOf(ICToast(null, it).apply { photo = "https://cdn.example/images/icons/icon-boost.png" })))
    }
  }

}
