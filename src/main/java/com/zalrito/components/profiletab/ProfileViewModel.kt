/*
 * Loads the user's own profile through the Koin-injected GetProfileUseCase and publishes each
 * stage as an Event in LiveData. loadProfile launches a coroutine in viewModelScope, emits a
 * loading event, then emits success with the data or an error.
 */
package com.zalrito.components.profiletab

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.profiletab.domain.usecases.GetProfileUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICProfileResponse
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The view model used for all things regarding loading the user's profile. (Own profile)
 *
 * @constructor Create empty Profile view model
 */
class ProfileViewModel : ViewModel(), KoinComponent {
    /**
     * Koin resolves this lazily on first use, so the use case must be registered before
     * loadProfile runs.
     */
    private val getProfileUseCase: GetProfileUseCase by inject()

    // member information
    private val _profile: MutableLiveData<Event<ICProfileResponse>> = MutableLiveData()
    val profile: MutableLiveData<Event<ICProfileResponse>>
        get() = _profile

    /**
     * Load profile for the user.
     *
     */
    fun loadProfile() {
        // The coroutine is tied to viewModelScope, so the load is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            _profile.postValue(Event.loading())
            when (val result = getProfileUseCase()) {
                is Result.Success -> {
                    _profile.value = Event.success(result.data)
                }
                is Result.Error -> {
                    // The failure is wrapped in an Error with no data, and observers receive the
                    // exception as that Error's cause.
                    _profile.value = Event.error(
                        Error(result.exception),
                        null
                    )
                }
            }
        }
    }
}
