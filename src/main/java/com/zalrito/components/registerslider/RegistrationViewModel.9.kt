package com.zalrito.components.registerslider

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.ICApplication
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.registerslider.domain.usecases.RequestSmsConnectCodeUseCase
import com.zalrito.components.registerslider.domain.usecases.UpdateProfileUseCase
import com.zalrito.shared.Result
import com.zalrito.shared.models.ICErrorResponse
import java.util.Calendar
import kotlin.text.Regex
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The update lambdas here ignore their argument and write a copy of a snapshot read just before,
 * so each new state depends only on that snapshot.
 */
class RegistrationViewModel : ViewModel() {

    private var captchaToken: String? = null
    val updateProfileUseCase: UpdateProfileUseCase
    val requestSmsConnectCodeUseCase: RequestSmsConnectCodeUseCase
    private val dobPresenter: RegisteringDateSlidePresenter
    
    private val dobRegexp: String
    private val _uiState: MutableStateFlow<RegistrationState>
    
    
    fun confirmDob(value: String) {
        // A null date means the text could not be parsed; that branch clears age and dob.
        val date = dobPresenter.dateFromString(value)
        if (date != null) {
            val calendar = Calendar.getInstance()
            calendar.time = date
            val year = calendar.get(Calendar.YEAR)
            // Calendar.MONTH is zero-based, so 15 March gives month 2; getAge and valueToSubmit
            // receive it unchanged.
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val age = dobPresenter.getAge(year, month, day)
            // matches() requires the whole decimal age to fit dobRegexp, so age 25 is tested as
            // "25".
            if (age.toString().matches(Regex(dobRegexp))) {
                val oldState = _uiState.value
                _uiState.update {
                    // These copy arguments are positional and follow the declaration order of
                    // dobState's properties, so reordering those properties changes what each
                    // value sets.
                    oldState.copy(dobState = oldState.dobState.copy(
                        true, false, false, age, dobPresenter.valueToSubmit(year, month, day), true
                    ))
                }
            } else {
                val oldState = _uiState.value
                _uiState.update {
                    oldState.copy(dobState = oldState.dobState.copy(
                        false, false, true, 0, null, false
                    ))
                }
            }
        } else {
            val oldState = _uiState.value
            _uiState.update {
                oldState.copy(dobState = oldState.dobState.copy(
                    false, true, false, 0, null, false
                ))
            }
        }
    }
    fun trailImage(base64: String?) {
        if (base64 != null && base64.isNotBlank()) {
            // Base64.decode throws IllegalArgumentException on malformed input, and
            // decodeByteArray returns null when the bytes are not an image, so bitmap can still be
            // null here.
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            val oldState = _uiState.value
            _uiState.update {
                oldState.copy(verificationExplanationState = oldState.verificationExplanationState.copy(
                    bitmap = bitmap
                ))
            }
        } else {
            // A null or blank string clears any earlier bitmap.
            val oldState = _uiState.value
            _uiState.update {
                oldState.copy(verificationExplanationState = oldState.verificationExplanationState.copy(
                    bitmap = null
                ))
            }
        }
    }
    
    fun cancelAge() {
        val oldState = _uiState.value
        _uiState.update {
            oldState.copy(dobState = oldState.dobState.copy(
                showAgeDialog = false,
                age = 0,
                dob = null
            ))
        }
    }
    
    fun cancelPhoneConfirmation() {
        val oldState = _uiState.value
        _uiState.update {
            oldState.copy(phoneState = oldState.phoneState.copy(
                phoneConfirmedDialog = false
            ))
        }
    }
    
    fun confirmPhone() {
        val previousState = _uiState.value
        _uiState.update {
            previousState.copy(calling = true, phoneState = previousState.phoneState.copy(
                phoneConfirmedDialog = false
            ))
        }
        // This snapshot is read after calling was set, so both result branches start from a state
        // with calling true and then set it false.
        val oldState = _uiState.value
        
        viewModelScope.launch {
            val gcmToken = ICApplication.get().gcmToken
            // This is read when the coroutine runs, and a missing number or captcha token is sent
            // as an empty string.
            val smsForConfirmation: String = _uiState.value.phoneState.phoneToVerify ?: ""
            val invisibleCaptchaToken: String = this@RegistrationViewModel.captchaToken ?: ""
            
            when (val result =
                requestSmsConnectCodeUseCase(smsForConfirmation, gcmToken, invisibleCaptchaToken, null)
            ) {
                is Result.Success -> {
                    // The number that was sent a code becomes the confirmed one
                    _uiState.update {
                        oldState.copy(
                            calling = false, resendTime = 60, phoneState = oldState.phoneState.copy(
                                phoneConfirmed = smsForConfirmation, phoneToVerify = null, errorDialog = false
                            )
                        )
                    }
                    // resendTime is set to 60 before the timer starts, so the countdown begins
                    // from that value.
                    startCodeTimer()
                }

                is Result.Error -> {
                    // errorCode falls back to 0 when the error body is not an ICErrorResponse or
                    // carries no code.
                    val errorResponse = result.data as? ICErrorResponse
                    _uiState.update {
                        oldState.copy(
                            calling = false, resendTime = 0, phoneState = oldState.phoneState.copy(
                                phoneConfirmed = null,
                                errorDialog = true,
                                errorCode = errorResponse?.data?.code ?: 0
                            )
                        )
                    }
                }
            }
        }
    }
    
    fun resendPhoneSms() {
        val previousState = _uiState.value
        _uiState.update {
            previousState.copy(calling = true)
        }
        val oldState = _uiState.value
        viewModelScope.launch {
            val gcmToken = ICApplication.get().gcmToken
            // Resending goes to the already confirmed number, not phoneToVerify, and on failure
            // phoneConfirmed is kept.
            val smsForConfirmation: String = _uiState.value.phoneState.phoneConfirmed ?: ""
            val invisibleCaptchaToken: String = this@RegistrationViewModel.captchaToken ?: ""
            
            when (val result = requestSmsConnectCodeUseCase(
                smsForConfirmation, gcmToken, invisibleCaptchaToken, null
            )) {
                is Result.Success -> {
                    _uiState.update {
                        oldState.copy(
                            calling = false, resendTime = 60, phoneState = oldState.phoneState.copy(
                                errorDialog = false
                            )
                        )
                    }
                    startCodeTimer()
                }

                is Result.Error -> {
                    _uiState.update {
                        oldState.copy(
                            calling = false, resendTime = 0, phoneState = oldState.phoneState.copy(
                                errorDialog = true
                            )
                        )
                    }
                }
            }
        }
    }
    
    fun confirmAge() {
        // The request below uses the state from before the dialog was closed
        val oldState = _uiState.value
        _uiState.update {
            oldState.copy(calling = true, dobState = oldState.dobState.copy(
                showAgeDialog = false
            ))
        }
        
        viewModelScope.launch {
            val ageValue = oldState.dobState.dob
            
            when (updateProfileUseCase(dobString = ageValue)) {
                is Result.Success -> {
                    analyzerTool.logEvent(AnalyzerEventNames.Registration.BirthdayFilled)
                    val oldStateNew = _uiState.value
                    // data takes the dob still held in the current dobState, read before the same
                    // copy clears it; if data is null it stays null.
                    val registrationData = oldStateNew.data
                    _uiState.update {
                        oldStateNew.copy(
                            calling = false,
                            data = registrationData?.copy(dob = oldStateNew.dobState.dob),
                            dobState = oldStateNew.dobState.copy(
                                showAgeDialog = false,
                                dobError = false,
                                dobTooYoung = false,
                                age = 0,
                                dob = null
                            )
                        )
                    }
                }
                
                is Result.Error -> {
                    // On failure age and dob are kept, so confirmAge can be called again with the
                    // same value.
                    val oldStateNew = _uiState.value
                    _uiState.update {
                        oldStateNew.copy(
                            calling = false,
                            dobState = oldStateNew.dobState.copy(
                                showAgeDialog = false,
                                dobError = true,
                                dobTooYoung = false
                            )
                        )
                    }
                }
            }
        }
    }
}
