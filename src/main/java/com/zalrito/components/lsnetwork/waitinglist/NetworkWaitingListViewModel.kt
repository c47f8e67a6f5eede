/*
 * Loads a network's waiting-list data and reports progress as Event values in data.
 * loadWaitingList posts loading, calls the use case inside viewModelScope, then posts success with
 * the payload or an error. The repositories are public, so the fragment reads the banner and
 * translations from them directly.
 */
package com.zalrito.components.lsnetwork.waitinglist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.lsnetwork.LifestylesNetworksRepository
import com.zalrito.components.lsnetwork.domain.usecases.GetNetworkWaitingListUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.NetworkWaitingListData
import com.zalrito.translations.domain.repositories.TranslationsRepository
import kotlinx.coroutines.launch

class NetworkWaitingListViewModel(
    val lifestylesNetworksRepository: LifestylesNetworksRepository,
    val translationsRepository: TranslationsRepository,
    val getNetworkWaitingListUseCase: GetNetworkWaitingListUseCase,
) : ViewModel() {
    val data = MutableLiveData<Event<NetworkWaitingListData>>()

    fun loadWaitingList(networkId: Int) {
        // Each call starts its own coroutine and earlier ones keep running, so results are posted
        // in the order they finish.
        viewModelScope.launch {
            // postValue hands off to the main thread; if several posts arrive before it runs, only
            // the last is delivered.
            data.postValue(Event.loading())

            when (val response = getNetworkWaitingListUseCase(networkId)) {
                is Result.Success -> {
                    // The use case result wraps a response whose own data field holds the
                    // NetworkWaitingListData.
                    data.postValue(Event.success(response.data.data))
                }
                is Result.Error -> {
                    // The exception becomes the cause of a new Error, and the event carries no
                    // data.
                    data.postValue(Event.error(Error(response.exception), null))
                }
            }
        }
    }
}
