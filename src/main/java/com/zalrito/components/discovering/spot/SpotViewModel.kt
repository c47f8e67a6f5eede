/*
 * Drives the spot details screen. loadDetails fetches a spot, keeps it in the comments repository,
 * then loads the first page of comments and emits the same details object again with those
 * comments attached. getMoreComments pages onward using the repository's pagination data. Every
 * result reaches the UI through the single details LiveData as a loading, success or error event,
 * and the getters read whatever that LiveData holds now.
 */
package com.zalrito.components.discovering.spot

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.discovering.spot.domain.usecases.GetSpotCommentsUseCase
import com.zalrito.components.discovering.spot.domain.usecases.GetSpotDetailsUseCase
import com.zalrito.components.discovering.spot.repositories.SpotCommentsRepository
import com.zalrito.shared.Event
import com.zalrito.shared.Result
import com.zalrito.shared.models.spots.ICSpotCommentsData
import com.zalrito.shared.pojo.ICCommentPopup
import com.zalrito.shared.pojo.ICSpotDetailsResponse
import kotlinx.coroutines.launch

class SpotViewModel(
    private val getSpotDetailsUseCase: GetSpotDetailsUseCase,
    private val getSpotCommentsUseCase: GetSpotCommentsUseCase,
    private val spotCommentsRepository: SpotCommentsRepository,
    private val analyzer: AnalyzerTool
) : ViewModel() {

    companion object {
        const val TAG = "SpotViewModel"
    }

    /**
     * Read once when the view model is built, so comment pages stored later in the repository do
     * not change this property.
     */
    val commentsData: ICSpotCommentsData? = spotCommentsRepository.commentsData.value

    private val _details = MutableLiveData<Event<ICSpotDetailsResponse>>()
    val details: MutableLiveData<Event<ICSpotDetailsResponse>> = _details
    /**
     * Favorite is held as an int where 1 means favorite; any other value, or no data yet, reads as
     * false.
     */
    val spotDetailsIsFavorite: Boolean get() = _details.value?.data?.favorite == 1

    val spotDetailsTitle: String get() = _details.value?.data?.title ?: ""
    /**
     * Taken from the copy kept in the repository, not from the details LiveData.
     */
    val spotCommentsTitle: String? get() = spotCommentsRepository.spotDetails?.commentsTitle
    val spotDetailsPhotos: List<String>? get() = _details.value?.data?.photos
    val spotCommentPopup: ICCommentPopup? get() = _details.value?.data?.commentPopup

    /**
     * Cleared before a next-page request and set back to true once that request finishes, on
     * success or error. This keeps a scroll from starting overlapping requests.
     */
    private var canFetchMoreComments: Boolean = true

    /**
     * Details must be stored in the repository before the comments call, because loadSpotComments
     * takes the spot from there and returns without a request if it is missing.
     */
    fun loadDetails(id: String) {
        viewModelScope.launch {
           _details.postValue(Event.loading())
            when(val response = getSpotDetailsUseCase.invoke(id)){
                is Result.Success -> {
                    val details = response.data
                    spotCommentsRepository.storeSpotDetails(details)
                    _details.value = Event.success(details)
                    loadSpotComments(isRefresh = false, page = 1, limit = 20)
                }
                is Result.Error -> _details.value = Event.error(error = Error(response.exception), data = null)
            }
        }
    }

    /**
     * A request is made only when the current page differs from the total. For example,
     * currentPage 2 of totalPages 5 asks for nextPage with isRefresh true, so the page goes
     * through updateCommentsData.
     */
    fun getMoreComments() {
        val paginationMeta = spotCommentsRepository.commentsData.value
        if (canFetchMoreComments) {
            canFetchMoreComments = false
            paginationMeta?.pagination?.let { pagination ->
                viewModelScope.launch {
                    if (pagination.currentPage != pagination.totalPages) {
                        loadSpotComments(isRefresh = true, page = pagination.nextPage, limit = 20)
                    }
                }
            }

        }
    }

    /**
     * On success the page is saved, attached to the stored details and emitted as a new success
     * event with that same object, so observers redraw with comments. Both outcomes set
     * canFetchMoreComments back to true, and errors are only logged.
     */
    private suspend fun loadSpotComments(
        isRefresh: Boolean,
        page: Int,
        limit: Int
    ) {
        val spotDetails = spotCommentsRepository.spotDetails ?: return
        when (val result = getSpotCommentsUseCase.invoke(spotDetails.id, page, limit)) {
            is Result.Success -> {
                val commentsData = result.data
                if (isRefresh) {
                    spotCommentsRepository.updateCommentsData(commentsData)
                } else {
                    spotCommentsRepository.storeCommentsData(commentsData)
                }
                spotDetails.commentsData = commentsData
                canFetchMoreComments = true
                _details.value = Event.success(spotDetails)
            }
            is Result.Error -> {
                canFetchMoreComments = true
                result.exception.message?.let { Log.d(TAG, it) }
            }
        }
    }

    /**
     * Flips favorite on the held response object in place without posting a new event, so getters
     * such as spotDetailsIsFavorite see it at once. Then logs an analytics event with a fixed
     * source and the spot title, or an empty title.
     */
    fun swapFavorite() {
        if (_details.value?.data?.favorite == 1)
            _details.value?.data?.favorite = 0
        else
            _details.value?.data?.favorite = 1

        analyzer.logEvent(
            AnalyzerEventNames.Approved.AddUpdateSpots,
            mapOf("Source" to "Discover details", "What spots" to (_details.value?.data?.title ?: ""))
        )
    }
}
