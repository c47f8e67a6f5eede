/*
 * Runs the SMS code screen. It shows a resend countdown as text through resend and reports
 * verification progress and results through result. verifyCode posts a loading event and then
 * calls the SMS auth use case. When that succeeds, it fetches the session and announces the login
 * over EventBus, and any failure becomes an error event. The countdown restarts with each resend
 * until the attempts run out, and it is cancelled when verification data arrives, when the number
 * is edited, or when the model is cleared.
 */
package com.zalrito.components.auth.code

import android.app.Activity
import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.ICApplication
import com.zalrito.components.auth.domain.usecases.GetSessionUseCase
import com.zalrito.components.auth.phone.domain.usecases.AuthWithSmsUseCase
import com.zalrito.service.event.intro.LoginFailedEvent
import com.zalrito.service.event.intro.LoginPhoneSuccessEvent
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.models.intro.ICVerifyCodeResponse
import com.zalrito.translations.domain.repositories.TranslationsRepository
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent

class CodeViewModel(
    private val authWithSmsUseCase: AuthWithSmsUseCase,
    private val getSessionUseCase: GetSessionUseCase,
    translationsRepository: TranslationsRepository,
) : ViewModel(), KoinComponent {
    /**
     * Starts false, stays false on every tick and turns true only when a countdown finishes, so it
     * tracks whether resending is allowed right now.
     */
    var clickable = false
        private set

    private val _result: MutableLiveData<Event<Any>> = MutableLiveData()
    val result: MutableLiveData<Event<Any>>
        get() = _result

    private var resendTimer: CountDownTimer? = null

    private val _resend: MutableLiveData<String> = MutableLiveData()
    val resend: LiveData<String>
        get() = _resend

    val title = translationsRepository.authTranslation().login.verifyPhoneTranslation.title
    val text = translationsRepository.authTranslation().login.verifyPhoneTranslation.text
    val placeholder = translationsRepository.authTranslation().login.verifyPhoneTranslation.placeholder
    val timerText = translationsRepository.authTranslation().login.verifyPhoneTranslation.timerText
    val resendText = translationsRepository.authTranslation().login.verifyPhoneTranslation.resendText
    val errorMessage = translationsRepository.authTranslation().login.verifyPhoneTranslation.errorMessage
    val button = translationsRepository.authTranslation().login.verifyPhoneTranslation.continueButton
    val limitTitle = translationsRepository.authSmsScreenTranslation().requestSmsCodeScreenTranslation.maxAttemptsTitle
    val limitText = translationsRepository.authSmsScreenTranslation().requestSmsCodeScreenTranslation.maxAttemptsText
    val limitButton = translationsRepository.authSmsScreenTranslation().requestSmsCodeScreenTranslation.maxAttemptsButton

    private val interval = 15 // Sending SMS timeout in seconds
    /**
     * The countdown started in init does not use an attempt; each resendCode call decrements
     * first. Starting at 2, the first resend gives 1 and restarts the timer, and the second gives
     * 0 and stops the countdown.
     */
    private var remainingAttempts = 2

    init {
        resetResendTimer()
    }

    fun resendCode() {
        remainingAttempts--

        resetResendTimer()
    }

    private fun resetResendTimer() {
        // Cancels the old timer before making a new one, so two countdowns never post text to
        // resend in turns.
        resendTimer?.cancel()
        resendTimer = null

        // If there are no attempts left
        if (remainingAttempts == 0) {
            // Posts null instead of countdown text to show that no resend is left, and starts no
            // timer.
            _resend.postValue(null)
            return
        }

        // 15 seconds in total with one tick per second. The integer division cuts off the
        // fraction, so 14500 ms left shows as 14.
        resendTimer = object : CountDownTimer(interval * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                clickable = false

                _resend.postValue(
                    timerText.replace(
                        "%time%",
                        (millisUntilFinished / 1000).toInt().toString(),
                        false
                    )
                )
            }

            override fun onFinish() {
                clickable = true

                // Swaps the text's <a> tags for colored, underlined font markup.
                _resend.postValue(
                    resendText
                        .replace("<a>", "<font color='#0065FF'><u>", false)
                        .replace("</a>", "</u></font>", false)
                )
            }
        }.start()
    }

    /**
     * Non-null data only stops the countdown. Null posts LoginFailedEvent and leaves the timer
     * running.
     */
    fun process(data: ICVerifyCodeResponse?) {
        if (data != null) {
            resendTimer?.cancel()
            resendTimer = null
        } else {
            EventBus.getDefault().post(LoginFailedEvent())
        }
    }

    override fun onCleared() {
        resendTimer?.cancel()
        resendTimer = null
        super.onCleared()
    }

    fun editNumber(activity: Activity?) {
        // The timer is cancelled even when activity is null and no back navigation happens.
        resendTimer?.cancel()
        resendTimer = null
        activity?.onBackPressed()
    }

    fun verifyCode(code: Int, phone: String) {
        viewModelScope.launch {
            // setValue is used below after the suspend call, which needs the main thread;
            // viewModelScope runs on the main dispatcher.
            _result.postValue(Event.loading())

            // With no push token, an empty string is sent.
            val pushToken = ICApplication.get().gcmToken ?: ""
            when (val result = authWithSmsUseCase.invoke(code, phone, pushToken)) {
                is Result.Success -> {
                    // A success event is sent before the session fetch, so a failed getSession
                    // later replaces it with an error event.
                    _result.setValue(Event.success(result.data))
                    getSession()
                }
                is Result.Error -> {
                    _result.setValue(Event.error(Error(result.exception), result.data))
                }
            }
        }
    }

    private suspend fun getSession() {
        when (val result = getSessionUseCase.invoke()) {
            is Result.Success -> {
                // The finished login is announced over EventBus, not through result.
                EventBus.getDefault().post(LoginPhoneSuccessEvent(result.data))
            }
            is Result.Error -> {
                _result.setValue(Event.error(Error(result.exception), null))
            }
        }
    }
}
