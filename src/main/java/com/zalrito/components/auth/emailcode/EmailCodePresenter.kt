/*
 * Drives an email-code screen: process fills the view from server labels and starts a resend
 * countdown, resendCode restarts that countdown, and destroy cancels the timer and drops the view.
 * The timer reads labels, so process must run with a non-null response before resendCode, or the
 * lateinit read throws.
 */
package com.zalrito.components.auth.emailcode

import android.os.CountDownTimer

import com.zalrito.shared.models.intro.AuthWithEmailResponse
import com.zalrito.shared.models.intro.ICEmailCodeScreen
import com.zalrito.shared.models.intro.ICEmailCodeScreenResponse
import com.zalrito.shared.models.intro.ICSingleActionPopup

class EmailCodePresenter(private var view: EmailCodeView?,
                         val email: String,
                         private var timeout: Int,
                         val resendColor: String) {

    /**
     * Set only by a non-null process call and read by the countdown texts.
     */
    private lateinit var labels: ICEmailCodeScreen

    private var resendTimer: CountDownTimer? = null

    var limitPopup: ICSingleActionPopup? = null
        private set

    fun process(response: ICEmailCodeScreenResponse?) {
        if (response == null) return
        labels = response.labels
        limitPopup = response.limitPopup
        view?.setupTitle(response.labels.title)
        view?.setupText(response.labels.text.replace("%email-address%", email))
        view?.setupError(response.labels.errorText)
        view?.setupPlaceholder(response.labels.placeholder)
        view?.setupButton(response.button)
        checkTimeout()
    }

    fun resendCode(response: AuthWithEmailResponse?) {
        if (response == null) return
        // A resend always restarts the wait at 60 seconds, whatever timeout the constructor gave.
        timeout = 60
        checkTimeout()
    }

    fun destroy() {
        resendTimer?.cancel()
        resendTimer = null
        view = null
    }

    private fun checkTimeout() {
        // Cancelling the old timer first keeps two countdowns from writing to the view at once.
        resendTimer?.cancel()
        resendTimer = null
        resendTimer = object : CountDownTimer(timeout*1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                view?.setupResendAfter(labels.resendWaiting.replace("%time%", (millisUntilFinished/1000).toInt().toString()))
            }

            override fun onFinish() {
                view?.setupResendNow(labels.resendNow.replace("<u>", "<font color=\"$resendColor\"><u>").replace("</u>", "</u></font>"))
            }
        }.start()
        // Shows the full wait at once, before the first tick, for example "60" after a resend.
        view?.setupResendAfter(labels.resendWaiting.replace("%time%", timeout.toString()))
    }

    companion object
}
