/*
 * Implements the likes repository by passing like and superlike requests to a remote data source
 * and returning its Result to the caller unchanged.
 */
package com.zalrito.components.likes.repositories

import com.zalrito.components.consumable.domain.repositories.LikesRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICLikeResponse

class LikesRepositoryImpl(
    private val remoteDataSource: LikesRemoteDataSource
) : LikesRepository {

    override suspend fun saveLike(
        userId: String,
        type: Int,
        source: String?,
        origin: String?,
        popup: Int?,
        conversion: String?,
        likesEventPayload: String?,
        photoName: String?,
        photoPosition: Int?
    ): Result<ICLikeResponse> {
        // A null source becomes an empty string through orEmpty, so the remote call always gets a
        // non-null source; origin, popup, conversion and the event payload pass through as given.
        return remoteDataSource.saveLike(
            userId,
            type,
            source.orEmpty(),
            origin,
            popup,
            conversion,
            likesEventPayload
        )
    }

    override suspend fun saveSuperlike(
        userId: String,
        type: Int,
        source: String?,
        origin: String?,
        popup: Int?,
        conversion: String?,
        likesEventPayload: String?,
        photoName: String?,
        photoPosition: Int?
    ): Result<ICLikeResponse> {
        // Forwards to the remote superlike call in the same way as saveLike, including turning a
        // null source into an empty string.
        return remoteDataSource.saveSuperlike(
            userId,
            type,
            source.orEmpty(),
            origin,
            popup,
            conversion,
            likesEventPayload
        )
    }
}
