/*
 * Declares the three remote like operations that the use cases call. Each returns a Result of the
 * like response rather than throwing, and type carries an enum ordinal rather than the enum.
 */
package com.zalrito.components.likes.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICLikeResponse

interface LikesRemoteDataSource {
    suspend fun saveLike(
        userId: String,
        type: Int,
        source: String,
        origin: String?,
        popup: Int?,
        conversion: String?,
        likesEventPayload: String?
    ): Result<ICLikeResponse>

    suspend fun saveSuperlike(
        userId: String,
        type: Int,
        source: String,
        origin: String?,
        popup: Int?,
        conversion: String?,
        likesEventPayload: String?
    ): Result<ICLikeResponse>


    suspend fun removeLike(
        userId: String,
        source: String
    ): Result<ICLikeResponse>
}
