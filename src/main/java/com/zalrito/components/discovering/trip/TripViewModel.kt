/*
 * Loads trip details for an id through a Koin-injected use case and publishes loading, success or
 * error as Events in LiveData. The getters read the latest published data with fallbacks, and
 * swapFavoritePlace edits the held cards.
 */
package com.zalrito.components.discovering.trip

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalrito.components.discovering.trip.domain.usecases.GetTripDetailsUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICTripDetailsResponse

import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TripViewModel : ViewModel(), KoinComponent {

    private val getTripDetailsUseCase: GetTripDetailsUseCase by inject()

    private val _details = MutableLiveData<Event<ICTripDetailsResponse>>()
    val details = _details

    fun getTripDetailsTitle(): String {
        return details.value?.data?.title ?: "Unknown"
    }

    fun getTripDetailsLabels(): HashMap<String, String> {
        return details.value?.data?.addTrip?.labels ?: hashMapOf()
    }

    fun getTripDetailsPhotos(): List<String>? {
        return details.value?.data?.photos
    }

    fun loadDetails(id: String) {
        viewModelScope.launch {
            // Loading is posted before the use case runs, then its Result is mapped to success or
            // to an error with no data.
            details.postValue(Event.loading())

            when (val result = getTripDetailsUseCase(id)) {
                is Result.Success -> details.value = Event.success(result.data)
                is Result.Error -> details.value = Event.error(Error(result.exception), null)
            }
        }
    }

    /**
     * Changes cards in place without publishing a new value, so observers are not told; every card
     * with the matching id is switched.
     */
    fun swapFavoritePlace(id: String, isFavorite: Boolean) {
        details.value?.data?.widgets?.forEach { widget ->
            widget.cards.forEach { card ->
                if (card.id == id) {
                    card.swapFavoriteTo(isFavorite)
                }
            }
        }
    }
}
