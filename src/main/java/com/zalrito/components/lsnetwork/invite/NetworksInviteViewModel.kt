/*
 * Lets a user redeem an invite code and reports the outcome through LiveData. applyInviteCode
 * takes one of two paths, depending on whether the repository already holds a picked banner. With
 * a banner, it joins that network. Without one, it joins whichever network the code resolves to,
 * then merges that network into the repository's banner list. Each path posts loading true, awaits
 * a use case in viewModelScope, then posts loading false with either the data or an Error.
 */
package com.zalrito.components.lsnetwork.invite

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.lsnetwork.LifestylesNetworksRepository
import com.zalrito.components.lsnetwork.domain.usecases.JoinNetworkUseCase
import com.zalrito.components.lsnetwork.domain.usecases.JoinSomeNetworkUseCase
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.NetworkBanner
import com.zalrito.shared.pojo.NetworksBannerInviteSheet
import com.zalrito.translations.domain.repositories.TranslationsRepository
import kotlinx.coroutines.launch

class NetworksInviteViewModel(
    val lifestylesNetworksRepository: LifestylesNetworksRepository,
    val translationsRepository: TranslationsRepository,
    val joinNetworkUseCase: JoinNetworkUseCase,
    val joinSomeNetworkUseCase: JoinSomeNetworkUseCase
) : ViewModel() {
    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val error: MutableLiveData<Error?> = MutableLiveData()
    val data: MutableLiveData<Map<String, String>?> = MutableLiveData()
    val someNetwork: MutableLiveData<NetworkBanner?> = MutableLiveData()

    /**
     * Read once at construction, so later changes to the repository's sheet are not reflected
     * here.
     */
    val inviteSheet: NetworksBannerInviteSheet? = lifestylesNetworksRepository.inviteSheet

    fun applyInviteCode(code: String) {
        // The current value is read synchronously when the call is made, so a banner that was
        // posted but not yet delivered is not seen and the code falls through to the
        // join-any-network path.
        val banner = lifestylesNetworksRepository.networkBanner.value
        if (banner != null) {
            val networkId = banner.id
            viewModelScope.launch {
                this@NetworksInviteViewModel.loading.postValue((true))
                val result = joinNetworkUseCase.invoke(networkId, code)
                if (result is Result.Success) {
                    this@NetworksInviteViewModel.loading.postValue((false))
                    data.postValue(result.data.data)
                    error.postValue(null)
                    // Runs only after data and error have been posted for the joined banner.
                    lifestylesNetworksRepository.makePickedBannerPending()

                } else if (result is Result.Error) {
                    this@NetworksInviteViewModel.loading.postValue((false))
                    data.postValue((null))
                    this@NetworksInviteViewModel.error.postValue(Error(result.exception))
                }
            }
        } else {
            // No banner picked: join whichever network the code belongs to
            viewModelScope.launch {
                this@NetworksInviteViewModel.loading.postValue((true))
                val result = joinSomeNetworkUseCase.invoke(code)
                if (result is Result.Success) {
                    this@NetworksInviteViewModel.loading.postValue((false))
                    someNetwork.postValue(result.data.data)
                    this@NetworksInviteViewModel.error.postValue(null)
                    // Add or replace the joined network in the banner list and open it
                    val m = lifestylesNetworksRepository.networkBanners.value as MutableList<NetworkBanner>?
                    m?.let {
                        // idx stays -1 when the joined network is not in the list; otherwise it
                        // keeps the first match, so for ids [a, b, a] and joined id a it ends at
                        // 0.
                        var idx = -1
                        it.forEachIndexed { i,v ->
                            if (idx < 0 && v.id == result.data.data?.id) {
                                idx = i
                            }
                        }
                        // A network already in the list keeps the status reported by the join
                        // result; a newly added one starts as None.
                        val st = if (idx >= 0) {
                            result.data.data!!.userStatus()
                        } else {
                            NetworkBanner.UserStatus.None
                        }
                        // If the result carries no banner, copy yields null and the run block is
                        // skipped, leaving the list unchanged.
                        result.data.data?.copy(
                            visibility = "public",
                            userStatus = st.type,
                            mapPending = true
                        )?.run {
                            if (idx >= 0) {
                                it[idx] = this
                            } else {
                                it.add(this)
                            }
                            // The same list instance is posted back to notify observers; the
                            // picked banner and openBanner are then set to this copy.
                            lifestylesNetworksRepository.networkBanners.postValue(it)
                            lifestylesNetworksRepository.networkBanner.postValue(this)
                            lifestylesNetworksRepository.openBanner.postValue(true)
                        }
                    }

                } else if (result is Result.Error) {
                    this@NetworksInviteViewModel.loading.postValue((false))
                    someNetwork.postValue((null))
                    this@NetworksInviteViewModel.error.postValue(Error(result.exception))
                }
            }
        }
    }
}
