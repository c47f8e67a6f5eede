/*
 * Fetches a trial response through GetTrialUseCase on viewModelScope and publishes it to observers
 * of trial, first as a loading event, then as a success carrying the data or an error wrapping the
 * exception.
 */
package com.zalrito.components.trial

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.trial.domain.usescases.GetTrialUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICTrialResponse
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TrialViewModel : ViewModel(), KoinComponent {
    private val getTrialUseCase: GetTrialUseCase by inject()

    private val _trial = MutableLiveData<Event<ICTrialResponse>>()
    val trial: MutableLiveData<Event<ICTrialResponse>> = _trial

    fun getTrial(trigger: String, guid: String, c: String? = null) {
        viewModelScope.launch {
            _trial.postValue(Event.loading())
            // Plan is always passed as null here, so only trigger, guid and c reach the
            // repository.
            when (val result = getTrialUseCase(trigger, guid, c, null)) {
                is Result.Success -> _trial.value = Event.success(result.data)
                is Result.Error   -> _trial.value = Event.error(Error(result.exception), null)
            }
        }
    }
}
