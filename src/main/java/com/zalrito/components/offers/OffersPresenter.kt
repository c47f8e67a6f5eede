/*
 * Turns an offers response into calls on an attached OffersView and runs the optional countdown
 * shown on it. attachView must come before process, since view is a lateinit property, and clear
 * stops the countdown when the screen goes away. process also keeps the first action button and
 * the bullets for later reads.
 */
package com.zalrito.components.offers

import android.os.CountDownTimer

import com.zalrito.shared.models.offers.ICBulletItem
import com.zalrito.shared.models.offers.ICOffersResponse
import com.zalrito.shared.pojo.ICPlanActionButton

import java.util.Locale
import java.util.concurrent.TimeUnit

import org.koin.core.component.KoinComponent

class OffersPresenter : KoinComponent {
    lateinit var view: OffersView
    var button: ICPlanActionButton? = null
        private set
    var bullets: List<ICBulletItem> = emptyList()
        private set
    private var offerTimer: CountDownTimer? = null

    fun attachView(view: OffersView) {
        this.view = view
    }

    fun clear() {
        offerTimer?.cancel()
        offerTimer = null
    }

    fun process(plans: ICOffersResponse) {
        // An empty or missing plan list skips all setup and asks the view to dismiss with the
        // response's load value.
        if (plans.plans.isNullOrEmpty().not()) {
            button = plans.buttons?.firstOrNull()
            bullets = plans.bullets ?: emptyList()
            view.setupTitle(plans.title, plans.subtitle ?: "")
            if (plans.hasTimer()) {
                // Cancelling first keeps only one timer running when process is called again.
                offerTimer?.cancel()
                offerTimer = null
                // The countdown is in seconds and a null value gives a zero-length timer; ticks
                // come once per second.
                offerTimer = object : CountDownTimer((plans.countdown?.toLong() ?: 0L) * 1000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // For 3,725,000 ms left: 1 hour, 3725 % 3600 / 60 = 2 minutes and 3725 %
                        // 60 = 5 seconds, shown as 01:02:05 in the template's %countdown% slot.
                        val opt1 = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                        val opt2 = millisUntilFinished / 1000 % 3600 / 60
                        val opt3 = millisUntilFinished / 1000 % 60
                        val countdownReg = plans.countdownTemplate ?: "%countdown%"
                        val coloredReg = countdownReg.replace("%countdown%", "<font color=\"#ffffff\">%02d:%02d:%02d</font>")
                        val countdown = String.format(Locale.ENGLISH, coloredReg, opt1, opt2, opt3)
                        view.setupCountdownTimer(countdown)
                    }

                    override fun onFinish() {
                        view.setupCountdownTimer("")
                    }
                }.start()
            }
            view.setupTosDescription(plans.terms?.description)
            view.setupTerms(plans.terms)
            view.setupBenefits(bullets)
            button?.let { view.setupActionButton(it) }
            view.setupPlans(plans.plans ?: emptyList(), true)
            // The height check comes last, after every section has its content.
            view.checkHeight()
        } else {
            view.dismissWithAction(plans.load)
        }
    }
}
