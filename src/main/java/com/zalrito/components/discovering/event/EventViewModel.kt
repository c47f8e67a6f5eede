/*
 * Loads the details for one id through an injected use case and publishes each stage as an Event
 * in a LiveData: first loading, then success with the response or error without data. Screens
 * observe details, and getEventDetailsPhotos reads the photos from the latest published value.
 */
package com.zalrito.components.discovering.event

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalrito.components.discovering.event.domain.usecases.GetEventDetailsUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICEventDetailsResponse

import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class EventViewModel: ViewModel(), KoinComponent {

    private val getEventDetailsUseCase: GetEventDetailsUseCase by inject()

    private val _details = MutableLiveData<Event<ICEventDetailsResponse>>()
    /**
     * Exposes the same mutable instance as _details, not a read-only view of it.
     */
    val details = _details

    /**
     * Returns null while loading, after an error and before the first load, because only a success
     * event carries data.
     */
    fun getEventDetailsPhotos() = _details.value?.data?.photos

    fun loadDetails(id: String) {
        viewModelScope.launch {
            _details.postValue(Event.loading())

            when (val result = getEventDetailsUseCase(id)) {
                is Result.Success -> {
                    details.value = Event.success(result.data)
                }
                is Result.Error -> {
                    // The use case's exception is wrapped in an Error, and the data is null.
                    details.value = Event.error(Error(result.exception), null)
                }
            }
        }
    }

}
