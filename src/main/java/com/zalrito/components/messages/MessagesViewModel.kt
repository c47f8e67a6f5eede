/*
 * Holds the state of a messages screen: a paged list of conversations, a matches widget and an
 * info response, each fetched through one of three injected use cases. load fetches the info if it
 * is not cached, then a page of messages keyed by the firstId cursor, then matches, and publishes
 * each result as an Event in LiveData. loadMoreMessages and loadMoreMatches append further pages
 * to the data already published. The getter methods read either the last published response data
 * or the cached info.
 */
package com.zalrito.components.messages

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.messages.domain.usecases.GetMessagesInfoUseCase
import com.zalrito.components.messages.domain.usecases.GetMessagesMatchesUseCase
import com.zalrito.components.messages.domain.usecases.GetMessagesUseCase
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.models.messages.ICMatchesWidget
import com.zalrito.shared.models.messages.ICMessagesInfoBanner
import com.zalrito.shared.models.messages.ICMessagesInfoResponse
import com.zalrito.shared.models.messages.ICMessagesResponse
import com.zalrito.shared.pojo.ICFilter
import com.zalrito.shared.pojo.ICFilterConfirmation
import com.zalrito.shared.pojo.ICMember
import com.zalrito.shared.pojo.ICPaymentBanner
import com.zalrito.shared.pojo.ICRateWidget
import com.zalrito.shared.pojo.ICScreen
import com.zalrito.shared.pojo.ICTextTooltip
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class MessagesViewModel(private val getMessagesUseCase: GetMessagesUseCase,
                        private val getMatchesUseCase: GetMessagesMatchesUseCase,
                        private val getMessagesInfoUseCase: GetMessagesInfoUseCase) : ViewModel(), KoinComponent {

    private val _response = MutableLiveData<Event<ICMessagesResponse?>>()
    val response = _response

    private val _matches = MutableLiveData<Event<ICMatchesWidget?>>()
    val matches = _matches

    /**
     * Fetched only while null, so a successful result is kept for the life of the view model;
     * refresh does not clear it.
     */
    private var info: ICMessagesInfoResponse? = null

    /**
     * Cursor passed to getMessagesUseCase: null requests the first page, and each successful page
     * replaces it with that page's firstId.
     */
    private var firstId: String? = null

    fun load(initCalled: Boolean, refresh: Boolean) {
        // Returns early while the current response equals a loading Event, so two loads cannot
        // overlap.
        if (response.value == Event.loading<ICMessagesResponse?>()) {
            return
        }
        // A refresh drops the cursor so paging starts over, and marks matches as loading.
        if (refresh) {
            firstId = null
            matches.value = Event.loading()
        }
        response.value = Event.loading()
        viewModelScope.launch {
            if (info == null) {
                val result = getMessagesInfoUseCase()
                // On failure the messages are not requested and info stays null, so the next load
                // tries the info again.
                if (result is Result.Error) {
                    response.value = Event.error(Error(result.exception), null)
                    return@launch
                }
                info = (result as Result.Success).data
            }
            val result = getMessagesUseCase(firstId, initCalled)
            if (result is Result.Error) {
                response.value = Event.error(Error(result.exception), null)
                return@launch
            }
            firstId = (result as Result.Success).data.firstId
            val lastMatchId = matches.value?.data?.lastMatches
            // A failed matches fetch is ignored: the previous matches value stays and the messages
            // result is still published.
            val resultMatches = getMatchesUseCase(lastMatchId)
            if (resultMatches is Result.Success) {
                matches.value = Event.success(resultMatches.data)
            }
            // Set last, so observers of response see matches already updated.
            response.value = Event.success(result.data)
        }
    }

    fun loadMoreMessages() {
        if (response.value == Event.loading<ICMessagesResponse?>()) {
            return
        }
        viewModelScope.launch {
            // Captured before the loading Event replaces the value, since the merge and the error
            // path both need the previous data.
            val old = response.value?.data
            response.value = Event.loading()
            val result = getMessagesUseCase(firstId, true)
            if (result is Result.Success) {
                firstId = result.data.firstId
                // Example: 20 old users plus a new page of 20 gives a list of 40; title, banner,
                // screen, widget and url come from the old response, firstId from the new page.
                val list = (old?.users?.toMutableList() ?: emptyList())
                        .toMutableList()
                list.addAll(result.data.users ?: emptyList())
                response.value = Event.success(
                        ICMessagesResponse(result.data.firstId,
                                old?.title,
                                old?.banner,
                                list,
                                old?.screen,
                                old?.widget,
                                old?.url))
            } else if (result is Result.Error) {
                // The error Event carries the old data, so the list already shown is kept.
                response.value = Event.error(Error(result.exception), old)
            }
        }
    }
    fun loadMoreMatches() {
        val last = matches.value?.data?.lastMatches
        // Runs only when the widget reports history and lastMatches is non-blank; unlike the
        // message loaders there is no loading guard.
        if (matches.value?.data?.hasHistory() == true
                && !last.isNullOrBlank()) {
            viewModelScope.launch {
                val result = getMatchesUseCase(last)
                if(result is Result.Success) {
                    // The title and banner stay from the current widget, users are appended, and
                    // lastMatches and historyMatches come from the new page, which decides whether
                    // another call proceeds.
                    matches.value = Event.success(ICMatchesWidget(
                            matches.value!!.data!!.title,
                            matches.value?.data?.banner,
                            (matches.value!!.data!!.users ?: emptyList()) + (result.data.users ?: emptyList()),
                            result.data.lastMatches,
                            result.data.historyMatches))
                }
            }
        }
    }

    fun paymentBanner(): ICPaymentBanner? {
        return response.value?.data?.banner
    }

    fun screen(): ICScreen? {
        return response.value?.data?.screen
    }

    fun conversationStopper(): ICFilter? {
        return info?.conversationStopper
    }

    fun conversationStopperConfirmationMap(): Map<String, ICFilterConfirmation>? {
        return info?.conversationStopperConfirmationMap
    }

    fun title(): String {
        return response.value?.data?.title ?: "Chats"
    }

    fun labels(): Map<String, String>? {
        return info?.labels
    }

    /**
     * A null cursor means the last page returned no firstId, so no further page is requested.
     */
    fun hasMoreMessages(): Boolean {
        return response.value?.data?.firstId != null
    }

    fun infoBanner(): ICMessagesInfoBanner? {
        return info?.infoBanner
    }

    fun rateWidget(): ICRateWidget? {
        return response.value?.data?.widget
    }

    fun nameIconTooltip(): ICTextTooltip? {
        return info?.nameIconTooltip
    }

    fun users(): List<ICMember> {
        return response.value?.data?.users ?: emptyList()
    }

}
