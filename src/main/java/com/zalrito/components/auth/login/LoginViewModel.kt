/*
 * Runs an email login flow: an email is submitted for verification, screen content is fetched, and
 * an emailed code is checked before the session is loaded. The verifyEmail and verifyEmailCode
 * methods each return a new LiveData that runs on the IO dispatcher once observed, emitting
 * loading and then one success or one error. Screen content goes through the shared _screen holder
 * instead, which only getScreen_2 fills and getScreen exposes, so observers see nothing until
 * getScreen_2 is called.
 */
package com.zalrito.components.auth.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.zalrito.ICApplication
import com.zalrito.components.auth.domain.usecases.GetSessionUseCase
import com.zalrito.components.auth.login.domain.usecases.GetEmailScreenUseCase
import com.zalrito.components.auth.login.domain.usecases.VerifyEmailCodeUseCase
import com.zalrito.components.auth.login.domain.usecases.VerifyEmailUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.models.intro.AuthWithEmailResponse
import com.zalrito.shared.models.intro.ICEmailCodeScreenResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent

class LoginViewModel(private val verifyEmailUseCase: VerifyEmailUseCase,
                     private val verifyEmailCodeUseCase: VerifyEmailCodeUseCase,
                     private val getEmailScreenUseCase: GetEmailScreenUseCase,
                     private val getSessionUseCase: GetSessionUseCase) : ViewModel(), KoinComponent {

    /**
     * The only state kept across calls; it stays empty until getScreen_2 runs.
     */
    private val _screen = MutableLiveData<Event<ICEmailCodeScreenResponse>>()
    /**
     * Returns the mutable holder itself, so callers can also write to it.
     */
    fun getScreen(): MutableLiveData<Event<ICEmailCodeScreenResponse>> = _screen

    fun verifyEmail(email: String): LiveData<Event<AuthWithEmailResponse>> = liveData(Dispatchers.IO) {
        val token = ICApplication.get().gcmToken
        emit(Event.loading())

        // A null token is sent as an empty device id rather than stopping the request.
        when (val result = verifyEmailUseCase.invoke(email = email, deviceId = token ?: "")) {
            is Result.Success -> {
                emit(Event.success(result.data))
            }
            is Result.Error -> {
                // The failure carries no data, only the exception wrapped in a new Error.
                emit(Event.error(Error(result.exception), null))
            }
        }
    }

    fun getScreen_2() {
        viewModelScope.launch {
            // Loading is posted first so observers can show progress while the use case runs.
            _screen.postValue(Event.loading())

            when (val result = getEmailScreenUseCase.invoke()) {
                is Result.Success -> {
                    // Assigning value directly relies on viewModelScope running on the main
                    // thread.
                    _screen.value = Event.success(result.data)
                }
                is Result.Error -> {
                    _screen.value = Event.error(Error(result.exception), null)
                }
            }
        }
    }

    /**
     * On success this emits the session data rather than the code check's result, which is why the
     * event type is Any.
     */
    fun verifyEmailCode(email: String, code: Int): LiveData<Event<Any>> = liveData(Dispatchers.IO) {
        val token = ICApplication.get().gcmToken
        emit(Event.loading())

        when (val result =
                verifyEmailCodeUseCase.invoke(email = email, code = code, deviceId = token ?: "")) {
            is Result.Success -> {
                // A verified code is followed by loading the session
                when (val subResult = getSessionUseCase.invoke()) {
                    is Result.Success -> {
                        emit(Event.success(subResult.data))

                    }
                    is Result.Error -> {
                        emit(Event.error(Error(subResult.exception), null))
                    }
                }
            }
            is Result.Error -> {
                // Unlike a session failure, a failed code check passes result.data along with the
                // error.
                emit(Event.error(Error(result.exception), result.data))
            }
        }
    }
}
