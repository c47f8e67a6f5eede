/*
 * Runs two invite requests in the view model's coroutine scope: loading the invite screen and
 * applying an invite code. Each outcome is exposed as an Event in its own LiveData. Each call
 * first posts a loading event. It then publishes either a success event with the response data or
 * an error event that wraps the use case's exception. Both use cases come from Koin injection and
 * are resolved lazily on first use.
 */
package com.zalrito.components.invite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.invite.domain.usecases.ApplyInviteCodeUseCase
import com.zalrito.components.invite.domain.usecases.GetInvitesScreenUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.models.invite.ICApplyInviteCodeResponse
import com.zalrito.shared.models.invite.ICInviteScreenResponse
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class InviteViewModel : ViewModel(), KoinComponent {

    private val getInvitesScreenUseCase by inject<GetInvitesScreenUseCase>()
    private val applyInviteCodeUseCase by inject<ApplyInviteCodeUseCase>()

    private val _screen = MutableLiveData<Event<ICInviteScreenResponse>>()
    val screen = _screen


    private val _appliedCodeResponse = MutableLiveData<Event<ICApplyInviteCodeResponse>>()
    val appliedCodeResponse = _appliedCodeResponse

    fun getInvitesScreen(trigger: String?) {
        viewModelScope.launch {
            _screen.postValue(Event.loading())
            // A null trigger is sent to the use case as an empty string.
            when (val response = getInvitesScreenUseCase.invoke(trigger.orEmpty())) {
                is Result.Success -> {
                    _screen.value = Event.success(response.data)
                }

                is Result.Error -> {
                    // A failure becomes a new Error that wraps the exception, passed with null as
                    // the event's second argument.
                    _screen.value = Event.error(Error(response.exception), null)
                }
            }
        }
    }

    fun applyInviteCode(code: String) {
        viewModelScope.launch {
            _appliedCodeResponse.postValue(Event.loading())
            // Follows the same loading, success and error sequence as getInvitesScreen, for the
            // code-application response.
            when (val response = applyInviteCodeUseCase.invoke(code)) {
                is Result.Success -> {
                    _appliedCodeResponse.value = Event.success(response.data)
                }

                is Result.Error -> {
                    _appliedCodeResponse.value = Event.error(Error(response.exception), null)
                }
            }
        }
    }


}
