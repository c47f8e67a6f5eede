/*
 * Refreshes the session's boost when a boost end time event arrives over EventBus, restarts the
 * boost timer, and schedules a delayed analytics log of the boost use on the fragment's handler.
 */
package com.zalrito.members.matcher

import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.matcher.MatcherView
import com.zalrito.components.onboarding.OnboardingViewProvider
import com.zalrito.controller.PaymentBannerControllerCallback
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.shared.models.consumable.BoostEndTimeReceived
import com.zalrito.shared.pojo.ICBoostButton
import com.zalrito.shared.storage.ICSessionStorage
import org.greenrobot.eventbus.Subscribe

class MatcherModeFragment : BaseFragment(), StatusbarUpdater, PinchZoomItemTouchListener.PinchZoomListener,
    OnboardingViewProvider, PaymentBannerControllerCallback, MatcherView {

    // Logs the boost use, tagged with the current user's gender
    private var boostUseEventRunnable: Runnable = Runnable {
        analyzer.logEvent(
            AnalyzerEventNames.Boosts.UseBoost.value,
            mapOf("Targeting" to (ICSessionStorage.getInstance().session?.user?.gender?.toString() ?: "unknown"))
        )
    }

    override fun hasTabbar(): Boolean {
        return true
    }

    @Subscribe
    fun onEvent(event: BoostEndTimeReceived) {
        val session = ICSessionStorage.getInstance().session
        val boost = session?.boost
        // Without a stored session and boost, the event is ignored entirely.
        if (session != null && boost != null) {
            // Counts add up, so a stored count of 2 plus an event count of 1 gives 3.
            val button = ICBoostButton(
                    boost.count + event.count,
                    boost.buyAction,
                    boost.useAction,
                    event.boostEndTime,
                    event.boostEndToast)

            ICSessionStorage.getInstance().session?.boost = button
            startBoostTimer()

            // A null end time counts as 0 and logs nothing; cancelling first means events arriving
            // within 300 ms produce a single log.
            if ((event.boostEndTime ?: 0L) > 0L) {
                mHandler.removeCallbacks(boostUseEventRunnable)
                mHandler.postDelayed(boostUseEventRunnable, 300)
            }
        }
    }

    override fun onPinchZoom(position: Int) {
    }

    fun restartIdleAnimation() {
    }

    companion object
}
