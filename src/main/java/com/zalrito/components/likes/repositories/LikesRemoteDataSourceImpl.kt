/*
 * Performs the remote like calls on a DataRepository inside Dispatchers.IO and turns each outcome
 * into a Result. Every method calls the repository and returns the body as Success when the
 * response is successful. Otherwise it wraps the response message in an Exception, and it converts
 * any thrown Exception into Result.Error.
 */
package com.zalrito.components.likes.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICLikeResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LikesRemoteDataSourceImpl(
    private val service: DataRepository
) : LikesRemoteDataSource {

    /**
     * Null origin, conversion and payload are sent as empty strings, while popup is passed through
     * and may stay null.
     */
    override suspend fun saveLike(
        userId: String,
        type: Int,
        source: String,
        origin: String?,
        popup: Int?,
        conversion: String?,
        likesEventPayload: String?
    ): Result<ICLikeResponse> = withContext(Dispatchers.IO) {
        try {
            val response = service
                .saveLike(
                    id = userId,
                    type = type,
                    source = source,
                    origin = origin.orEmpty(),
                    popup = popup,
                    conversion = conversion.orEmpty(),
                    likesEventPayload = likesEventPayload.orEmpty()
                )
            if (response.isSuccessful) {

                // If a successful response has no body, !! throws, and the catch below returns
                // that as Result.Error.
                return@withContext Result.Success(response.body()!!)
            } else {
                // Only the response message text is kept; the status code and error body are not.
                return@withContext Result.Error(Exception(response.message()))
            }
        } catch (ex: Exception) {
            return@withContext Result.Error(ex)
        }

    }

    /**
     * Uses the same success, error and exception handling as saveLike, but sends only the user id
     * and source.
     */
    override suspend fun removeLike(userId: String, source: String
    ): Result<ICLikeResponse> = withContext(Dispatchers.IO) {
        try {
            val response = service.removeLike(userId, source)
            if (response.isSuccessful) {
                return@withContext Result.Success(response.body()!!)
            } else {
                return@withContext Result.Error(Exception(response.message()))
            }
        } catch (ex: Exception) {
            return@withContext Result.Error(ex)
        }
    }

    /**
     * Follows saveLike step for step, including the empty-string defaults, but calls the
     * repository's saveSuperlike.
     */
    override suspend fun saveSuperlike(
        userId: String,
        type: Int,
        source: String,
        origin: String?,
        popup: Int?,
        conversion: String?,
        likesEventPayload: String?
    ): Result<ICLikeResponse> = withContext(Dispatchers.IO) {
        try {
            val response = service
                .saveSuperlike(
                    id = userId,
                    type = type,
                    source = source,
                    origin = origin.orEmpty(),
                    popup = popup,
                    conversion = conversion.orEmpty(),
                    likesEventPayload = likesEventPayload.orEmpty()
                )
            if (response.isSuccessful) {

                return@withContext Result.Success(response.body()!!)
            } else {
                return@withContext Result.Error(Exception(response.message()))
            }
        } catch (ex: Exception) {
            return@withContext Result.Error(ex)
        }
    }
}
