package com.zalrito.components.registerslider

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.ICApplication
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.registerslider.domain.usecases.VerifyEmailConnectCodeUseCase
import com.zalrito.components.registerslider.domain.usecases.VerifySmsConnectCodeUseCase
import com.zalrito.shared.Result
import com.zalrito.shared.models.ICErrorResponse
import com.zalrito.shared.models.registering.ICConnectEmailResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Drives the registration slider: checks the emailed and SMS codes, and records the user's choices
 * in one RegistrationState.
 */
class RegistrationViewModel(
    val verifyEmailConnectCodeUseCase: VerifyEmailConnectCodeUseCase,
    val verifySmsConnectCodeUseCase: VerifySmsConnectCodeUseCase,
    val analyzerTool: AnalyzerTool,
) : ViewModel() {

    /**
     * Single source of UI state. The global loading flag blocks a second verification while one is
     * running.
     */
    private val _uiState = MutableStateFlow(RegistrationState())

    /**
     * Set to true when a verified account should move on to a full user session instead of staying
     * in registration.
     */
    private val _swapUserSession = MutableLiveData<Boolean>()

    /**
     * Verifies the email code once all six digits are entered
     */
    fun saveEmailCode(value: String) {
        // Ignore input while a verification request is running, so the code is never sent twice.
        if (_uiState.value.loading) {
            return
        }

        val newState = _uiState.value
        val newStateData = newState.data

        // Check the length before setting loading, so partial input never locks the screen. The
        // value must be digits only, because toInt() throws on anything else.
        if (value.length != 6) {
            return
        }

        // The push token goes with the code so the backend can link it to the verified account.
        val gcmToken = ICApplication.get().gcmToken
        val email = newState.emailState.emailToVerify ?: ""

        _uiState.update {
            _uiState.value.copy(
                emailCodeState = _uiState.value.emailCodeState.copy(
                    emailCode = value,
                ),
                loading = true
            )
        }

        // The outcome is copied onto the state read before the request, not onto the current
        // value.
        viewModelScope.launch {
            when (val result = verifyEmailConnectCodeUseCase(
                email = email,
                code = value.toInt(),
                token = gcmToken
            )) {
                is Result.Success<ICConnectEmailResponse> -> {
                    analyzerTool.logEvent(AnalyzerEventNames.Registration.EmailVerified)

                    // Only the ranks "registering" and "photo" stay in the slider. Any other rank,
                    // or a missing data block, swaps the session.
                    if (result.data.data?.rank == "registering" ||
                        result.data.data?.rank == "photo"
                    ) {
                        _uiState.update {
                            newState.copy(
                                loading = false,
                                data = newStateData.let {
                                    if (it == null) {
                                        null
                                    } else {
                                        it.copy(
                                            emailCode = value,
                                        )
                                    }
                                },
                            )
                        }
                    } else {
                        // postValue is used because the value may be set off the main thread.
                        _swapUserSession.postValue(true)
                    }
                }

                is Result.Error -> {
                    _uiState.update {
                        newState.copy(
                            loading = false,
                            emailCodeState = newState.emailCodeState.copy(
                                error = true,
                                loading = false,
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Clears the entered code and every phone error, including isMaxInputError, so the user can
     * type a new code.
     */
    fun dismissPhoneCodeError() {
        val currentState = _uiState.value

        _uiState.update {
            currentState.copy(
                loading = false,
                phoneState = currentState.phoneState.copy(
                    error = null,
                    errorMessage = null,
                ),
                phoneCodeState = currentState.phoneCodeState.copy(
                    phoneCode = "",
                    error = false,
                    loading = false,
                    isMaxInputError = 0,
                )
            )
        }
    }

    fun dismissPhoneError() {
        val currentState = _uiState.value

        _uiState.update {
            currentState.copy(
                loading = false,
                phoneState = currentState.phoneState.copy(
                    error = null,
                    errorMessage = null,
                    errorCode = 0,
                )
            )
        }
    }

    // Phone
    fun savePhoneCode(value: String) {
        if (_uiState.value.loading) {
            return
        }

        val newState = _uiState.value
        val newStateData = newState.data

        // Same rule as the email code: exactly six digits before any request or state change.
        if (value.length != 6) {
            return
        }

        val gcmToken = ICApplication.get().gcmToken
        // Falls back to "" when no number has been confirmed yet.
        val phone = newState.phoneState.phoneConfirmed ?: ""

        _uiState.update {
            _uiState.value.copy(
                phoneCodeState = newState.phoneCodeState.copy(
                    phoneCode = value,
                ),
                loading = true
            )
        }

        viewModelScope.launch {
            when (val result = verifySmsConnectCodeUseCase(
                msisdn = phone,
                token = gcmToken,
                smsCode = value.toInt(),
            )) {
                is Result.Success<ICConnectEmailResponse> -> {
                    analyzerTool.logEvent(AnalyzerEventNames.Registration.PhoneNumberVerified)

                    _uiState.update {
                        newState.copy(
                            loading = false,
                            data = newStateData.let {
                                if (it == null) {
                                    null
                                } else {
                                    it.copy(
                                        msisdn = phone,
                                    )
                                }
                            },
                        )
                    }
                }

                is Result.Error -> {
                    val dataJson = result.data

                    // Only an ICErrorResponse body carries a code. Any other error leaves
                    // isMaxInputError at 0.
                    val msisdnError = if (dataJson is ICErrorResponse) {
                        dataJson
                    } else {
                        null
                    }

                    _uiState.update {
                        newState.copy(
                            loading = false,
                            phoneCodeState = newState.phoneCodeState.copy(
                                error = true,
                                isMaxInputError = msisdnError?.data?.code ?: 0,
                                loading = false,
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Dropping emailToVerify and emailSent sends the user back to entering an email.
     */
    fun editEmail() {
        val currentState = _uiState.value

        _uiState.update {
            currentState.copy(
                loading = false,
                emailState = currentState.emailState.copy(
                    emailToVerify = null,
                    emailSent = false,
                ),
            )
        }
    }

    /**
     * Setting codeSent to false returns to number entry. phoneConfirmed is kept.
     */
    fun editPhone() {
        val currentState = _uiState.value

        _uiState.update {
            currentState.copy(
                loading = false,
                phoneState = currentState.phoneState.copy(
                    error = null,
                    errorMessage = null,
                    codeSent = false,
                )
            )
        }
    }

    /**
     * The event is logged before agree is stored.
     */
    fun confirmIntro() {
        analyzerTool.logEvent(AnalyzerEventNames.Registration.IntroContinue)

        val currentState = _uiState.value

        _uiState.update {
            currentState.copy(
                loading = false,
                introState = currentState.introState.copy(
                    agree = true,
                ),
            )
        }
    }
}
