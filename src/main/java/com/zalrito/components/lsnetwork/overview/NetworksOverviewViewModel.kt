/*
 * Keeps a cursor-paged list of network banners in a StateFlow for the screen. Each load marks the
 * state loading and fetches the page after the given cursor. It then appends that page's items and
 * stores the next cursor, or flags an error and keeps what is already shown. updateBanner swaps
 * one item by id, while a selected banner goes to the repository, not this state. Translated
 * labels are read once, when the view model is built.
 */
package com.zalrito.components.lsnetwork.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.lsnetwork.LifestylesNetworksRepository
import com.zalrito.components.lsnetwork.domain.usecases.GetNetworksUseCase
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.NetworkBanner
import com.zalrito.translations.domain.repositories.TranslationsRepository
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NetworksOverviewViewModel(
    val getNetworksUseCase: GetNetworksUseCase,
    val lifestylesNetworksRepository: LifestylesNetworksRepository,
    val translation: TranslationsRepository
) : ViewModel() {


    private val _uiState = MutableStateFlow(NetworksOverviewState())
    val uiState : StateFlow<NetworksOverviewState> = _uiState

    fun getSelectedBanner() = lifestylesNetworksRepository.networkBanner

    val title = translation.homeScreenTranslation().networks.title
    val inviteTitle =
        (translation.homeScreenTranslation().networks.networkBanners["title"] as String? ?: "").uppercase(Locale.ROOT)
    val inviteText = translation.homeScreenTranslation().networks.networkBanners["text"] as String? ?: ""
    val inviteButton =
        (translation.homeScreenTranslation().networks.networkBanners["button"] as String? ?: "").uppercase(Locale.ROOT)


    fun load(cursor: String? = null) {
        viewModelScope.launch {
            // we copy the current state and poke the loading to true
            // then commit the next derived state by sending
            _uiState.update {
                _uiState.value.copy(loading = true, error = false)
            }
            val result = getNetworksUseCase(cursor = cursor)

            if(result is Result.Success) {
                // Read again after the suspend call so that changes made in the meantime, such as
                // by updateBanner, are kept.
                val previousState = uiState.value
                val nextState = previousState.copy(
                    loading = false,
                    cursor = result.data.nextCursor,
                    error = false,
                    items = previousState.items + result.data.data
                )
                _uiState.update { nextState }
            } else if (result is Result.Error){
                // Items and cursor stay as they were, so calling load with the same cursor retries
                // that page.
                val previousState = uiState.value
                val nextState = previousState.copy(
                    loading = false,
                    error = true,
                )
                _uiState.update { nextState }
            }
        }
    }


    fun selectNetworkBanner(networkBanner: NetworkBanner) {
        lifestylesNetworksRepository.networkBanner.postValue(networkBanner)
    }

    fun updateBanner(networkBanner: NetworkBanner?) {
        networkBanner?.let {
            val previousState = uiState.value
            // Copies the list so the current state's list is not changed in place; a null banner
            // or an unknown id leaves the state as it is.
            val newList = previousState.items
                .toMutableList()
            val index = newList.indexOfFirst {
                it.id == networkBanner.id
            }
            if(index >= 0) {
                newList[index] = networkBanner
                val nextState = previousState.copy(
                    items = newList
                )
                _uiState.update { nextState }
            }
        }
    }

}
