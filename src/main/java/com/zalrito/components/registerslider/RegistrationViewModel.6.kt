package com.zalrito.components.registerslider

import android.os.CountDownTimer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.ICApplication
import com.zalrito.components.registerslider.domain.usecases.RequestEmailConnectCodeUseCase
import com.zalrito.shared.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Keeps all registration input state in one StateFlow. Each step writes a copy of the current
 * snapshot with only its own fields changed.
 */
class RegistrationViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(RegistrationState())
    private var captchaToken: String? = null
    private val nameRegexp: String
    private val jobRegexp: String
    val requestEmailConnectCodeUseCase: RequestEmailConnectCodeUseCase
    private var codeTimer: CountDownTimer? = null
    fun validateEmail(value: String) {
        val uiStateValue = _uiState.value
        val emailValid = isValidEmail(value)
        // Once the email has been validated, the confirmed flag is refreshed too, so a shown error
        // clears or appears as the user types.
        if (uiStateValue.emailState.emailValidated)
            _uiState.update {
                uiStateValue.copy(emailState = uiStateValue.emailState.copy(emailConfirmedValid = isValidEmail(value), emailValid = emailValid))
            }
        else
            _uiState.update {
                uiStateValue.copy(emailState = uiStateValue.emailState.copy(emailValid = emailValid))
            }

    }


    fun validatePhone(value: String) {

        // With no dial code selected, nothing is checked. Without a prior validation pass,
        // phoneValid is left unchanged here.
        _uiState.value.phoneState.selectedPhoneCode?.let { phoneCode ->
            val uiStateValue = _uiState.value
            val phoneValid = phoneCode.isValid(value)
            if (uiStateValue.phoneState.phoneValidated)
                _uiState.update {
                    uiStateValue.copy(phoneState = uiStateValue.phoneState.copy(phoneConfirmedValid = phoneCode.isValid(value), phoneValid = phoneValid))
                }
        }


    }

    private fun startCodeTimer() {
        // Cancel any running timer first. Two live timers would each decrement codeRemaining,
        // making the countdown run twice as fast.
        codeTimer?.cancel()
        codeTimer = null
        // 60 000 ms with 1 000 ms ticks, so codeRemaining drops by about one per second from the
        // 60 set on success.
        val duration = (60 * 1000).toLong()
        codeTimer = object : CountDownTimer(duration, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                val state = _uiState.value
                _uiState.update { state.copy(codeRemaining = state.codeRemaining - 1) }
            }

            override fun onFinish() {
                codeTimer?.cancel()
                codeTimer = null
                val state = _uiState.value
                _uiState.update { state.copy(codeRemaining = 0) }

            }
        }.start()
    }

    fun clearPhoneCode() {
        val state = _uiState.value
        _uiState.update { state.copy(phoneCodeState = state.phoneCodeState.copy(value = "", error = false)) }
    }

    fun clearEmailCode() {
        val state = _uiState.value
        _uiState.update { state.copy(emailCodeState = state.emailCodeState.copy(value = "", error = false)) }
    }

    fun resendPhoneCode() {
        val state = _uiState.value
        if (!state.phoneState.phoneConfirmed.isNullOrBlank()) {
            // Resending is blocked until the countdown reaches zero.
            if (state.codeRemaining > 0) return
            resendPhoneSms()
        }
    }

    fun resendPhoneSms() {
        // Clear sent and show loading before the SMS request goes out.
        _uiState.update { it.copy(phoneCodeState = it.phoneCodeState.copy(sent = false), loading = true) }
        sendPhoneVerificationSms()
    }

    fun resendEmailCode() {
        val state = _uiState.value
        val email = state.emailState.emailToVerify
        if (!email.isNullOrBlank()) {
            // Same rule as for SMS: no new email code while the countdown runs.
            if (state.codeRemaining > 0) return
            requestEmailCode(email)
        }
    }

    private fun requestEmailCode(email: String) {

        val loadingBase = _uiState.value
        _uiState.update { loadingBase.copy(loading = true) }

        val state = _uiState.value
        // The push token is sent with the email when requesting the code.
        val token = ICApplication.get().gcmToken
        viewModelScope.launch {
            val result = requestEmailConnectCodeUseCase.invoke(email, token)
            if (result is Result.Success) {
                _uiState.update {
                    // Both outcomes are written over the snapshot taken before launching. Success
                    // restarts the 60-second window, and an error zeroes it so resend is allowed
                    // at once.
                    state.copy(loading = false, codeRemaining = 60, emailState = state.emailState.copy(emailToVerify = email, emailValidationError = false))
                }
                // Start the timer only after codeRemaining is 60, so ticks count down from there.
                startCodeTimer()
            } else if (result is Result.Error) {
                _uiState.update {
                    state.copy(loading = false, codeRemaining = 0, emailState = state.emailState.copy(emailValidationError = true))
                }
            }
        }
    }

    fun generatedCaptchaToken(token: String) {
        captchaToken = token
    }

    fun saveEmail(value: String) {
        val uiStateValue = _uiState.value
        _uiState.update {
            uiStateValue.copy(emailState = uiStateValue.emailState.copy(confirmEmailTapped = true))
        }
        // Validation runs after the tapped flag is stored, and a code is requested only for a
        // valid address.
        validateEmail(value)

        if (_uiState.value.emailState.emailValid)
            requestEmailCode(value)
    }

    fun savePhone(value: String) {

        val uiStateValue = _uiState.value
        _uiState.update {
            uiStateValue.copy(phoneState = uiStateValue.phoneState.copy(confirmPhoneTapped = true))
        }
        validatePhone(value)
        val state = _uiState.value
        // Full number: selected dial code followed by the typed digits
        val completePhone = "${_uiState.value.phoneState.selectedPhoneCode?.code ?: ""}$value"
        // phoneConfirmed is only set when valid. resendPhoneCode relies on it being non-blank.
        if (state.phoneState.phoneValid)
            _uiState.update {
                state.copy(phoneState = uiStateValue.phoneState.copy(phoneConfirmed = completePhone, sent = true))
            }
    }


    fun onBirthDateInputBack() {
        _uiState.update { it.copy(showDatePicker = true) }
    }

    init {
        nameRegexp = "^[a-zA-Z0-9 .-_]{3,25}\$"
        // matches() tests the whole input, so this pattern needs no anchors. Length is 3 to 25.
        jobRegexp = "[a-zA-Z0-9 !@#$&()\\\\-`.+,/\"]{3,25}"
        requestEmailConnectCodeUseCase = RequestEmailConnectCodeUseCase()
    }

    fun validateName(value: String) {
        val uiStateValue = _uiState.value
        val nameValid = nameRegexp.toRegex().matches(value)
        if (uiStateValue.nameState.nameValidated)
            _uiState.update {
                uiStateValue.copy(nameState = uiStateValue.nameState.copy(nameError = !nameValid, nameValid = nameValid))
            }
        else
            _uiState.update {
                uiStateValue.copy(nameState = uiStateValue.nameState.copy(nameValid = nameValid))
            }
    }

    fun validateJob(value: String) {
        val uiStateValue = _uiState.value
        val jobValid = jobRegexp.toRegex().matches(value)
        if (uiStateValue.jobState.jobValidated)
            _uiState.update {
                uiStateValue.copy(jobState = uiStateValue.jobState.copy(jobError = !jobValid, jobValid = jobValid))
            }
        else
            _uiState.update {
                uiStateValue.copy(jobState = uiStateValue.jobState.copy(jobValid = jobValid))
            }
    }

    fun validateEmailCode(value: String) {
        // Submit only once six characters are entered and no request is in flight.
        if (!_uiState.value.loading && value.length == 6)
            saveEmailCode(value)

    }

    fun validatePhoneCode(value: String) {
        if (!_uiState.value.loading && value.length == 6)
            savePhoneCode(value)
    }
}
