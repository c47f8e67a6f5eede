/*
 * Holds the phone-entry screen's state: translated strings, the selected country code and the
 * outcome of requesting an SMS code. selectCode sets the code that validPhone, currentRegexp and
 * currentlySelectedCode read. verifyPhone runs RequestSmsCodeUseCase in viewModelScope and
 * publishes a loading Event, then a success or error Event, on result. clear puts null back on
 * result, so observers must accept a null value.
 */
package com.zalrito.components.auth.phone

import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalrito.ICApplication
import com.zalrito.components.auth.phone.domain.usecases.RequestSmsCodeUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.models.intro.ICPhoneCode2
import com.zalrito.translations.domain.repositories.TranslationsRepository

import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

class PhoneViewModel(private val requestSmsCodeUseCase: RequestSmsCodeUseCase, val translationsRepository: TranslationsRepository) :
        ViewModel(), KoinComponent {

    companion object {
        const val captchaAction = "/v5/auth/request_sms_code"
    }

    /**
     * These strings are read once when the view model is built, so later translation changes do
     * not reach them.
     */
    val title = translationsRepository.authTranslation().login.phoneNumberTranslation.title
    val helperText = translationsRepository.authTranslation().login.phoneNumberTranslation.headerText
    val placeholder = translationsRepository.authTranslation().login.phoneNumberTranslation.placeholder
    val alertText = translationsRepository.authTranslation().login.phoneNumberTranslation.alertText
    val alertPositive = translationsRepository.authTranslation().login.phoneNumberTranslation.alertPositiveButton
    val alertNegative = translationsRepository.authTranslation().login.phoneNumberTranslation.alertNegativeButton
    val button = translationsRepository.authTranslation().login.phoneNumberTranslation.continueButton
    val limitTitle = translationsRepository.authSmsScreenTranslation().requestSmsCodeScreenTranslation.maxAttemptsTitle
    val limitText = translationsRepository.authSmsScreenTranslation().requestSmsCodeScreenTranslation.maxAttemptsText
    val limitButton = translationsRepository.authSmsScreenTranslation().requestSmsCodeScreenTranslation.maxAttemptsButton

    /**
     * The code starts as null, so validPhone accepts any input until selectCode is called.
     */
    private val _selectedCode = MutableLiveData<ICPhoneCode2>(null)
    val selectedCode: LiveData<ICPhoneCode2> = _selectedCode

    private val _result: MutableLiveData<Event<Any?>> = MutableLiveData()
    /**
     * The getter returns the same mutable instance, so callers can also write to it.
     */
    val result: MutableLiveData<Event<Any?>> get() = _result

    // Any phone is valid while no code is selected; a selected code without a regex accepts none
    fun validPhone(phone: String): Boolean {
        val value = _selectedCode.value ?: return true
        // Regex.matches needs the whole string to match. For example, with regex "\\d{9}",
        // "123456789" passes and "12345" fails.
        return value.regex?.toRegex()?.matches(phone) ?: false
    }

    fun currentRegexp(): String? = _selectedCode.value?.regex

    fun selectCode(code: ICPhoneCode2) {
        // On the main thread the code is applied at once; from other threads postValue applies it
        // later on the main thread, so validPhone or currentRegexp may still see the previous code.
        if (Looper.myLooper() == Looper.getMainLooper()) _selectedCode.value = code else _selectedCode.postValue(code)
    }

    fun currentlySelectedCode(): String? = _selectedCode.value?.code

    fun verifyPhone(phone: String, captchaToken: String, noSmsRequired: Boolean) {
        // The token is read on the calling thread, before the coroutine starts.
        val gcmToken = ICApplication.get().gcmToken

        viewModelScope.launch {
            _result.postValue(Event.loading())

            // The edit argument is 0 when noSmsRequired is true and null otherwise.
            when (val result = requestSmsCodeUseCase(phone, gcmToken!!, captchaToken, if(noSmsRequired) 0 else null)) {
                is Result.Success -> {
                    _result.setValue(Event.success(result.data))
                }

                is Result.Error -> {
                    // The exception is wrapped in java.lang.Error, and result.data is kept so
                    // observers get both the failure and any payload.
                    _result.setValue(Event.error(java.lang.Error(result.exception), data = result.data))
                }
            }
        }
    }

    fun clear() {
        // Observers receive null rather than an Event after this call.
        _result.postValue(null)
    }
}
