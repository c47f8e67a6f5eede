/*
 * Runs a LinkedIn login and publishes its progress as Event values for the UI to observe.
 * triggerLinkedInLogin posts a loading event, then starts sendLoginInfo in viewModelScope, which
 * calls LoginLinkedInUseCase with the app's gcmToken and posts success or error.
 */
package com.zalrito.components.auth.linkedin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalrito.ICApplication
import com.zalrito.components.auth.linkedin.domain.usecases.LoginLinkedInUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.pojo.ICSession

import kotlinx.coroutines.launch

import java.io.IOException

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class LinkedInViewModel : ViewModel(), KoinComponent {
    private val _loginStatus = MutableLiveData<Event<ICSession>>()
    val loginStatus: LiveData<Event<ICSession>> get() = _loginStatus
    private val loginLinkedInUseCase: LoginLinkedInUseCase by inject()

    fun triggerLinkedInLogin(token: String) {
        // Loading is set before the coroutine starts, so observers see it before any result.
        _loginStatus.value = Event.loading()
        viewModelScope.launch {
            sendLoginInfo(token)
        }
    }

    private suspend fun sendLoginInfo(linkedInToken: String) {
        val gcmToken = ICApplication.get().gcmToken
        val response = try {
            loginLinkedInUseCase(linkedInToken, gcmToken)
        } catch (e: IOException) {
            _loginStatus.value = Event.error(Error("LinkedIn login failed"), null)
            return
        }
        if (response.isSuccessful) {
            // body() can be null even on success, and it is passed on as is.
            _loginStatus.value = Event.success(response.body())
        } else {
            _loginStatus.value = Event.error(Error("LinkedIn login failed"), null)
        }
    }

}
