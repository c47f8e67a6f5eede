/*
 * Starts adding a trip from the screen: addTrip launches a coroutine in viewModelScope, calls the
 * injected AddTripUseCase and reports progress and outcome to observers through the response
 * LiveData as an Event. Observers first get a loading event. They then get either a success event
 * with the service response or an error event wrapping the failure's exception.
 */
package com.zalrito.components.discovering.trip.create

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.discovering.trip.domain.usecases.AddTripUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Date

class CreateTripViewModel: ViewModel(), KoinComponent {
    /**
     * Resolved lazily from Koin the first time addTrip runs.
     */
    private val addTripUseCase: AddTripUseCase by inject()

    private val _response = MutableLiveData<Event<ICServiceResponse>>()
    val response = _response

    fun addTrip(id: String, date: Date, duration: String, description: String) {
        viewModelScope.launch {
            _response.postValue(Event.loading())
            when (val result = addTripUseCase(id, date, duration, description)) {
                is Result.Success -> response.value = Event.success(result.data)
                is Result.Error -> response.value = Event.error(Error(result.exception), null)
            }
        }
    }
}
