/*
 * Exposes loading a user's activity, liking a user and skipping a user to the UI. Each call
 * returns a new LiveData whose block runs its use case on the IO dispatcher once it is observed.
 * Every method reduces its outcome to one value: the data of a Result.Success, or null for any
 * other Result or a thrown exception. Observers therefore cannot tell failure kinds apart. The
 * three use cases share no state beyond the injected instances.
 */
package com.zalrito.components.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.zalrito.components.activity.domain.usecases.GetActivityUseCase
import com.zalrito.components.likes.domain.usecases.SaveDislikeUseCase
import com.zalrito.components.likes.domain.usecases.SaveLikeUseCase
import com.zalrito.shared.Result
import com.zalrito.shared.domain.enums.LikeSource
import com.zalrito.shared.models.activity.likes.ICViewsResponse
import com.zalrito.shared.pojo.ICLikeResponse
import kotlinx.coroutines.Dispatchers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ActivityViewModel : ViewModel(), KoinComponent {

    /**
     * Resolved lazily by Koin on first access, which happens inside the IO coroutine the first
     * time a returned LiveData becomes active.
     */
    private val getActivityUseCase: GetActivityUseCase by inject()
    private val saveLikeUseCase: SaveLikeUseCase by inject()
    private val saveDislikeUseCase: SaveDislikeUseCase by inject()

    fun loadData(action: String, params: Map<String, String>?
    ): LiveData<ICViewsResponse?> {
        return liveData(Dispatchers.IO) {
            try {
                // A null params map is passed as an empty map, so the use case always receives a
                // non-null map.
                val userViewed = getActivityUseCase(action, params.orEmpty())
                if (userViewed is Result.Success) {
                    emit(userViewed.data)
                } else {
                    emit(null)
                }
            } catch (exception: Exception) {
                emit(null)
            }
        }
    }

    fun likeUser(userId: String, source: LikeSource, likesEventPayload: String?): LiveData<ICLikeResponse?> {
        return liveData(Dispatchers.IO) {
            try {
                // The same source value fills both source arguments, and the two nulls are passed
                // as they stand.
                val userLikedData = saveLikeUseCase(userId, source, source, null, null, likesEventPayload)
                if (userLikedData is Result.Success) {
                    emit(userLikedData.data)
                } else {
                    emit(null)
                }
            } catch (exception: Exception) {
                emit(null)
            }
        }
    }

    fun skipUser(userId: String, source: LikeSource, likesEventPayload: String?): LiveData<ICLikeResponse?> {
        return liveData(Dispatchers.IO) {
            try {
                // Mirrors likeUser with the dislike use case, and the payload is forwarded
                // unchanged even when null.
                val userSkipData = saveDislikeUseCase(userId, source, source, null, null, likesEventPayload)
                if (userSkipData is Result.Success) {
                    emit(userSkipData.data)
                } else {
                    emit(null)
                }
            } catch (exception: Exception) {
                emit(null)
            }
        }
    }
}
