/*
 * Drives a network wall screen: each public method launches a coroutine in viewModelScope, calls a
 * use case and posts the outcome to data as a loading, success or error Event. loadMore appends
 * the next page of members to the current wall. applyFilter sends a filter choice, then reloads
 * through loadNetwork. leaveNetwork clears the user's status on the matching shared banner and
 * signals close. All of them read data.value as shared state, so loadMore and applyFilter do
 * nothing until data holds a loaded network.
 */
package com.zalrito.components.lsnetwork.wall

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.lsnetwork.LifestylesNetworksRepository
import com.zalrito.components.lsnetwork.domain.usecases.ApplyNetworkFilterUseCase
import com.zalrito.components.lsnetwork.domain.usecases.GetNetworkWallUseCase
import com.zalrito.components.lsnetwork.domain.usecases.LeaveNetworkUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICNetworkData
import com.zalrito.shared.pojo.ICNetworkResponse
import com.zalrito.translations.domain.repositories.TranslationsRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NetworkWallViewModel(
    private val getNetworkWallUseCase: GetNetworkWallUseCase,
    private val leaveNetworkUseCase: LeaveNetworkUseCase,
    private val applyNetworkFilterUseCase: ApplyNetworkFilterUseCase,
    private val networksRepository: LifestylesNetworksRepository,
    private val analytics: AnalyzerTool,
    val translationsRepository: TranslationsRepository
) : ViewModel() {

    val data = MutableLiveData<Event<ICNetworkData>>()
    val close = MutableLiveData<Boolean>(false)
    /**
     * Holds the running page request so loadMore can ignore calls while one is still active.
     */
    private var loadMoreJob: Job? = null

    fun loadNetwork(id: Int) {
        viewModelScope.launch {
            data.postValue(Event.loading())

            val response = getNetworkWallUseCase(id)
            if (response is Result.Success)
                data.postValue(Event.success((response.data as ICNetworkResponse).data))
            else if (response is Result.Error)
                // A failed load posts an error with no wall data, so later loadMore or applyFilter
                // calls find nothing to work on.
                data.postValue(Event.error(Error((response.exception as Throwable)), null))
        }
    }

    fun leaveNetwork(id: Int) {
        viewModelScope.launch {
            // Captured before the loading event so the earlier wall can be put back if leaving
            // fails.
            val previous = data.value
            data.postValue(Event.loading())

            analytics.logEvent(
                name = AnalyzerEventNames.Network.LeaveNetwork.value,
                params = mapOf("value" to (data.value?.data?.network?.name ?: "unknown"))
            )

            val response = leaveNetworkUseCase(id)
            if (response is Result.Success) {
                val banners = networksRepository.networkBanners.value ?: listOf()
                // Edits a copy so the repository's list is replaced as a whole rather than changed
                // in place.
                val newList = banners.toMutableList()
                val index = banners.indexOfFirst { it.id == id }
                // indexOfFirst gives -1 when no banner has this id; the banners then stay as they
                // are, yet close is still posted.
                if (index >= 0) {
                    // The left network's banner loses its membership status
                    newList[index] = newList[index].copy(userStatus = null)
                    networksRepository.networkBanners.postValue(newList)
                }
                close.postValue(true)
            } else if (response is Result.Error) {
                // On failure the earlier event, if there was one, is restored, and close stays
                // false.
                previous?.let { data.postValue(it) }
                close.postValue(false)
            }
        }
    }

    fun loadMore(id: Int) {
        val paging = data.value?.data?.pagination
        // Returns when there is no pagination token or a page request is still running; this check
        // guarantees paging is non-null below.
        if (paging.isNullOrBlank() || loadMoreJob?.isActive == true)
            return

        loadMoreJob = viewModelScope.launch {
            val response = getNetworkWallUseCase(id, paging!!)
            if (response is Result.Success) {
                val members = data.value?.data?.members ?: listOf()
                val cachedData = (response.data as ICNetworkResponse).data

                // With 20 members shown and a page of 20 more, the posted wall holds 40 members in
                // order, while pagination and the other fields come from the new page.
                data.postValue(
                    Event.success(
                        cachedData.copy(members = members + cachedData.members)
                    )
                )
            } else if (response is Result.Error) {
                data.postValue(Event.error(Error((response.exception as Throwable)), null))
            }
        }
    }

    fun applyFilter(which: Int) {
        // Returns silently when there is no network or filter options, or when which is out of
        // range, such as which 3 with only 3 options.
        val network = data.value?.data?.network ?: return
        val options = network.memberFilter?.options ?: return
        val filter = options.getOrNull(which) ?: return

        viewModelScope.launch {
            data.postValue(Event.loading())
            val response = applyNetworkFilterUseCase(network.id, filter.value)

            if (response is Result.Success)
                // On success the whole wall is reloaded from the first page, and that reload posts
                // its own loading event.
                loadNetwork(network.id)
            else if (response is Result.Error)
                data.postValue(Event.error(Error((response.exception as Throwable)), null))
        }
    }
}
