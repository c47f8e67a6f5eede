/*
 * Declares suspend operations that record a like and a superlike for a user. Both take the same
 * parameters and return their outcome as a Result wrapping an ICLikeResponse.
 */
package com.zalrito.components.consumable.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICLikeResponse

interface LikesRepository {
    suspend fun saveLike(
        userId: String,
        type: Int,
        source: String?,
        origin: String?,
        popup: Int?,
        conversion: String?,
        likesEventPayload: String?,
        photoName: String?,
        photoPosition: Int?
    ): Result<ICLikeResponse>

    suspend fun saveSuperlike(
        userId: String,
        type: Int,
        source: String?,
        origin: String?,
        popup: Int?,
        conversion: String?,
        likesEventPayload: String?,
        photoName: String?,
        photoPosition: Int?
    ): Result<ICLikeResponse>
}
