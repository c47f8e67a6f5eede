/*
 * Holds the current spot details and a LiveData of that spot's comments, with a mutex serializing
 * the writes. storeCommentsData replaces the comments with a fresh page. updateCommentsData
 * appends a later page to what is already held, so appending has no effect until a first page has
 * been stored.
 */
package com.zalrito.components.discovering.spot.repositories

import androidx.lifecycle.MutableLiveData

import com.zalrito.shared.models.spots.ICSpotCommentsData
import com.zalrito.shared.pojo.ICSpotDetailsResponse

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SpotCommentsRepository {
    private var currentSpotData: ICSpotDetailsResponse? = null
    private val mutex = Mutex()
    private val currentCommentsData = MutableLiveData<ICSpotCommentsData>()
    /**
     * postValue reaches the main thread later, so this field keeps the newest data for
     * updateCommentsData to append to before LiveData's value catches up.
     */
    private var latestCommentsData: ICSpotCommentsData? = null

    suspend fun storeCommentsData(newCommentsData: ICSpotCommentsData) {
        mutex.withLock {
            latestCommentsData = newCommentsData
            currentCommentsData.postValue(newCommentsData)
        }
    }

    suspend fun updateCommentsData(newCommentsData: ICSpotCommentsData) {

        mutex.withLock {
            val commentsData = latestCommentsData ?: currentCommentsData.value
            latestCommentsData = commentsData
            commentsData?.apply {
                comments.addAll(newCommentsData.comments)
                pagination = newCommentsData.pagination
            }
            currentCommentsData.postValue(commentsData)
        }
    }

    suspend fun storeSpotDetails(spotDetails: ICSpotDetailsResponse) {
        mutex.withLock {
            currentSpotData = spotDetails
        }
    }

    val commentsData get() = currentCommentsData

    val spotDetails: ICSpotDetailsResponse? get() = currentSpotData
}
