/*
 * Loads a discovering response through the use case and publishes a loading event, then a success
 * or an error event, on LiveData. `tooltip` and `swapFavoritePlace` both work on whatever response
 * is currently held, so they only reach widgets once a value carrying data has been posted.
 */
package com.zalrito.components.discovering.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalrito.components.discovering.usecases.GetDiscoveringUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICDiscoveringResponse
import com.zalrito.shared.pojo.ICTextTooltip

import kotlinx.coroutines.launch

class DiscoveringViewModel(
    val getDiscoveringUseCase: GetDiscoveringUseCase
) : ViewModel() {

    private val _data = MutableLiveData<Event<ICDiscoveringResponse>>()
    val data: MutableLiveData<Event<ICDiscoveringResponse>> = _data

    fun load(type: String?, id: String?) {
        viewModelScope.launch {
            // Loading is posted before the use case runs, so observers get it ahead of the
            // outcome.
            _data.postValue(Event.loading())
            when (val result = getDiscoveringUseCase(type, id)) {
                is Result.Success -> _data.postValue(Event.success(result.data))
                is Result.Error -> _data.postValue(Event.error(Error(result.exception), null))
            }
        }
    }

    // Tooltip of the first widget that carries one.
    fun tooltip(): ICTextTooltip? =
        data.value?.data?.widgets?.firstNotNullOfOrNull { it?.tooltip }

    /**
     * Mutates cards inside the held response in place, switching every card whose id matches
     * across all widgets. This method posts no new value.
     */
    fun swapFavoritePlace(id: String, isFavorite: Boolean) {
        data.value?.data?.widgets?.forEach { widget ->
            widget?.cards?.forEach { card ->
                if (card.id == id) {
                    card.swapFavoriteTo(isFavorite)
                }
            }
        }
    }

    fun changeCityTo(city: String?) {
        // Do nothing
    }

}
