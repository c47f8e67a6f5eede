/*
 * Drives the verification-code screen. prepare fills the view from the phone slide and starts the
 * resend countdown, and resendCode spends one attempt and restarts the countdown. process turns
 * the session result into a failure event, a blocked confirmation dialog or a success event. A
 * single CountDownTimer is shared, and it is cancelled before any restart, when a result arrives
 * and when going back to edit the number.
 */
package com.zalrito.components.auth.code

import android.app.Activity
import android.os.CountDownTimer

import com.zalrito.service.event.intro.LoginFailedEvent
import com.zalrito.service.event.intro.LoginPhoneSuccessEvent
import com.zalrito.shared.models.intro.ICPhoneSlide
import com.zalrito.shared.pojo.ICSession

import org.greenrobot.eventbus.EventBus

class CodePresenter(private val phoneSlide: ICPhoneSlide, val phoneNumber: String, val key: String, val back: String?, val view: CodeView) {

    /**
     * Defaults to 2 when the slide gives no count. When it reaches 0, the resend text is set to
     * null and made unclickable.
     */
    var remainingAttempts = phoneSlide.resend?.attempts ?: 2
    private var resendTimer: CountDownTimer? = null

    fun prepare() {
        view.setupTitle(phoneSlide.title)
        view.setupBack(back)
        view.setupEditAction(phoneSlide.editAction?.replace("%number%", phoneNumber))
        view.setupLabel(phoneSlide.label)
        view.setupButton(phoneSlide.submit)
        view.setupError(phoneSlide.error)
        view.setupField(phoneSlide.placeholder, phoneSlide.value)
        resetResendTimer()
    }

    fun resendCode() {
        this.remainingAttempts -= 1
        resetResendTimer()
    }

    private fun resetResendTimer() {
        this.resendTimer?.cancel()
        this.resendTimer = null

        if (this.remainingAttempts == 0) {
            view.setupResend(null, false)
            return
        }

        phoneSlide.resend?.interval?.let {
            if (it > 0)
                // With an interval of 30, the timer ticks every second for 30000 ms, and a tick at
                // 29500 ms shows 29 in place of %time%.
                this.resendTimer = object : CountDownTimer(1000L * it, 1000L) {
                    override fun onTick(millisUntilFinished: Long) {
                        view.setupResend(phoneSlide.resend?.resend?.replace("%time%", (millisUntilFinished / 1000).toInt().toString()),
                                false)
                    }

                    override fun onFinish() {
                        view.setupResend(phoneSlide.resend?.resendNow?.replace("<u>", "<font color='#00B8E2'><u>")
                                ?.replace("</u>", "</u></font>"), true)
                    }
                }.start()
        }

    }

    fun process(data: ICSession?) {
        if (data == null)
            EventBus.getDefault().post(LoginFailedEvent())
        else {
            this.resendTimer?.cancel()
            this.resendTimer = null

            // A blocked confirmation is shown instead of posting the success event.
            data.blockedConfirmation?.let {
                view.showBlockedConfirmation(it.namedTitle(""), it.namedText(""), it.positive)
            } ?: run {
                EventBus.getDefault().post(LoginPhoneSuccessEvent(data))
            }
        }
    }

    fun editNumber(activity: Activity?) {
        this.resendTimer?.cancel()
        this.resendTimer = null
        // Cancelling first stops ticks from reaching the view after leaving the screen.
        activity?.onBackPressed()
    }

}
