/*
 * Drives the offers screen state: getOffers launches a coroutine in viewModelScope, marks the
 * offers LiveData as loading, awaits the injected use case, then publishes a success event
 * carrying the response or an error event with null data.
 */
package com.zalrito.components.offers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.offers.domain.usecases.GetOffersUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.models.offers.ICOffersResponse
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OffersViewModel: ViewModel(), KoinComponent {
        /**
         * Koin resolves this lazily, on first access inside getOffers.
         */
        private val getOffersUseCase by inject<GetOffersUseCase>()

        private val _offers = MutableLiveData<Event<ICOffersResponse?>>()
        val offers: MutableLiveData<Event<ICOffersResponse?>> = _offers

        fun getOffers(trigger: String, guid: String) {
            viewModelScope.launch {
                _offers.postValue(Event.loading())
                // Setting value directly works because viewModelScope resumes on the main thread
                // after the suspend call; the Result's exception is wrapped in an Error.
                _offers.value = when (val result: Result<ICOffersResponse> = getOffersUseCase(trigger, guid)) {
                    is Result.Success -> Event.success(result.data)
                    is Result.Error -> Event.error(Error(result.exception), null)
                }
            }
        }
    }
