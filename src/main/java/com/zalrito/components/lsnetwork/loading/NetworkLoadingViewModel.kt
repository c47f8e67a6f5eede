/*
 * Loads a network by id and reports the outcome through the data LiveData as one-shot Events. The
 * wall use case is tried first, and its inner data is posted on success. If it fails with an
 * ICErrorResponse whose code is 1001 or 1005, the banner use case runs instead; it updates the
 * repository's banner list and current banner before posting success. Every failure path posts an
 * error built from the wall result's exception.
 */
package com.zalrito.components.lsnetwork.loading

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.lsnetwork.LifestylesNetworksRepository
import com.zalrito.components.lsnetwork.domain.usecases.GetNetworkBannerUseCase
import com.zalrito.components.lsnetwork.domain.usecases.GetNetworkWallUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.models.ICErrorResponse
import kotlinx.coroutines.launch

class NetworkLoadingViewModel(
    private val getNetworkWallUseCase: GetNetworkWallUseCase,
    private val getNetworkBannerUseCase: GetNetworkBannerUseCase,
    private val networksRepository: LifestylesNetworksRepository
) : ViewModel() {

    /**
     * Typed Any because success can carry either the wall's inner data or the whole banner result
     * data, so observers must check the type.
     */
    val data = MutableLiveData<Event<Any>>()
    val close = MutableLiveData(false)

    fun loadNetwork(id: Int) {
        viewModelScope.launch {
            // Loading is posted first, so observers see it before any result or error.
            data.postValue(Event.loading())
            when (val wallResult = getNetworkWallUseCase(id)) {
                is Result.Success -> data.postValue(Event.success(wallResult.data.data))
                is Result.Error -> {
                    (wallResult.data as? ICErrorResponse)?.let {
                        // For error codes 1001 and 1005 the network banner is loaded instead of the wall
                        if (it.data.code == 1001 || it.data.code == 1005) {
                            when (val bannerResults = getNetworkBannerUseCase(id)) {
                                is Result.Success -> {
                                    val networks = networksRepository.networkBanners.value ?: listOf()
                                    with (networks.toMutableList()) {
                                        // Matches on the requested id. The banner is added only
                                        // when no entry has that id, so repeated loads do not
                                        // duplicate it. The list copy is posted back only in that
                                        // case.
                                        if (find { b -> b.id == id } == null) {
                                            add(bannerResults.data.data.network)
                                            networksRepository.networkBanners.postValue(this)
                                        }
                                    }
                                    networksRepository.networkBanner.postValue(bannerResults.data.data.network)
                                    // Posts the whole banner result data rather than its inner
                                    // network, unlike the wall branch.
                                    data.postValue(Event.success(bannerResults.data))
                                }
                                else -> data.postValue(Event.error(Error(wallResult.exception), null))
                            }
                        } else {
                            data.postValue(Event.error(Error(wallResult.exception), null))
                        }
                    } ?: data.postValue(Event.error(Error(wallResult.exception), null))
                }
            }
        }
    }
}
