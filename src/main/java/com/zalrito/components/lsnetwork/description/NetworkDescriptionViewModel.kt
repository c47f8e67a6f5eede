/*
 * Gives the description screen the two repositories it reads directly and makes the changes to the
 * shared networkBanner value. process rewrites a banner whose applyCode is set as a pending
 * private_visible banner. next lets the repository mark the picked banner pending. data holds the
 * load status that the fragment observes.
 */
package com.zalrito.components.lsnetwork.description

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.lsnetwork.LifestylesNetworksRepository
import com.zalrito.shared.Event
import com.zalrito.shared.pojo.NetworkBanner
import com.zalrito.translations.domain.repositories.TranslationsRepository
import kotlinx.coroutines.launch

class NetworkDescriptionViewModel(
    val lifestylesNetworksRepository: LifestylesNetworksRepository,
    val translationsRepository: TranslationsRepository
): ViewModel() {

    val data = MutableLiveData<Event<Map<String, String>>>()

    /**
     * Does nothing when the value is not a NetworkBanner or when applyCode is false.
     */
    fun process() {
        (lifestylesNetworksRepository.networkBanner.value as? NetworkBanner)?.run {
            if (applyCode) {
                viewModelScope.launch {
                    // copy keeps every other field of the banner and changes only these three.
                    lifestylesNetworksRepository.networkBanner.postValue(copy(
                        visibility = "private_visible",
                        userStatus = NetworkBanner.UserStatus.Pending.type,
                        userUnavailable = false
                    ))
                }
            }
        }
    }

    fun next() {
        viewModelScope.launch {
            lifestylesNetworksRepository.makePickedBannerPending()
        }
    }
}
