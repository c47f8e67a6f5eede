/*
 * Loads favorites through an injected use case and exposes them as LiveData events. It keeps the
 * full response so searches filter it locally by name. loadData posts a loading event. On success
 * it stores the response, passes the title and placeholder to the attached view and emits the
 * users; on error it clears the cache and emits an error. search debounces on the main looper:
 * each call cancels the pending search and schedules a new one.
 */
package com.zalrito.components.favorites

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalrito.components.favorites.domain.usecases.GetFavoritesUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.models.activity.likes.ICViewsResponse
import com.zalrito.shared.pojo.ICMember

import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FavoritesViewModel : ViewModel(), KoinComponent {
    private val getFavoritesUseCase: GetFavoritesUseCase by inject()
    private val _data = MutableLiveData<Event<List<ICMember>>>()
    /**
     * Last successful response. It is null before a load or after an error, and then performSearch
     * emits nothing.
     */
    private var allFavorites: ICViewsResponse? = null

    var view: FavoritesView? = null

    val favorites: MutableLiveData<Event<List<ICMember>>>
        get() = _data

    private val searchHandler = Handler(Looper.getMainLooper())
    private var searchRunnable: SearchRunnable? = null

    private fun performSearch(query: String) {
        allFavorites?.let {
            // A blank query restores the full list. Otherwise matching is a case-insensitive
            // substring test, so "an" matches both "Anna" and "Dan".
            if (query.isBlank()) {
                _data.value = Event.success(it.users)
            } else {
                _data.value = Event.success(
                    it.users?.filter { user ->
                        user.name.lowercase().contains(query.lowercase())
                    }
                )
            }
        }
    }

    fun loadData() {
        viewModelScope.launch {
            _data.postValue(Event.loading())
            val result = getFavoritesUseCase()
            when (result) {
                is Result.Success -> {
                    this@FavoritesViewModel.allFavorites = result.data
                    view?.populateTitle(result.data.title ?: "")
                    view?.populatePlaceholder(result.data.screen)
                    _data.value = Event.success(result.data.users)
                }
                is Result.Error -> {
                    allFavorites = null
                    _data.value = Event.error(Error(result.exception), null)
                }
            }
        }
    }

    fun search(memberName: String) {
        searchRunnable?.let {
            searchHandler.removeCallbacks(it)
        }
        val runnable = SearchRunnable(memberName)
        // Only the last query of a burst runs. Typing "a", "an" and "ann" less than 150 ms apart
        // filters only by "ann".
        searchHandler.postDelayed(runnable, 150)
        searchRunnable = runnable
    }

    private inner class SearchRunnable(val query: String) : Runnable {
        override fun run() {
            performSearch(query)
        }
    }
}
