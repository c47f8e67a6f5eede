/*
 * Fetches welcome content for a network id and publishes it as LiveData events. loadWelcome posts
 * a loading event, then awaits the use case in viewModelScope, which is cancelled with the view
 * model. It then posts a success or error event. The repositories are exposed so the fragment can
 * read them directly.
 */
package com.zalrito.components.lsnetwork.welcome

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.lsnetwork.LifestylesNetworksRepository
import com.zalrito.components.lsnetwork.domain.usecases.GetNetworkWelcomeUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.NetworkWelcomeData
import com.zalrito.translations.domain.repositories.TranslationsRepository
import kotlinx.coroutines.launch

class NetworkWelcomeViewModel(
    val lifestylesNetworksRepository: LifestylesNetworksRepository,
    val translationsRepository: TranslationsRepository,
    val getNetworkWelcomeUseCase: GetNetworkWelcomeUseCase
) : ViewModel() {

    val data: MutableLiveData<Event<NetworkWelcomeData>> = MutableLiveData()

    fun loadWelcome(networkId: Int) {
        viewModelScope.launch {
            data.postValue(Event.loading())
            // Success unwraps the payload's inner data; failure wraps the exception in an Error
            // with no data.
            when (val result = getNetworkWelcomeUseCase(networkId)) {
                is Result.Success -> data.postValue(Event.success(result.data.data))
                is Result.Error -> data.postValue(Event.error(Error(result.exception), null))
            }
        }
    }
}
