/*
 * Runs both message queries against DataRepository on the IO dispatcher and reports every outcome
 * as a Result instead of throwing.
 */
package com.zalrito.components.likes.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.messages.ICMessagesResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessagesRemoteDataSourceImpl(
    private val service: DataRepository
) : MessagesRemoteDataSource {

    override suspend fun load(
        firstId: String?,
        init: String?
    ): Result<ICMessagesResponse> = withContext(Dispatchers.IO) {
        try {
            // Null ids are sent as empty strings.
            val response = service.getMessagesList(firstId.orEmpty(), init.orEmpty())

            if (response.isSuccessful) {
                // A successful response with no body makes !! throw, and the catch below turns
                // that into Result.Error.
                Result.Success(response.body()!!)
            } else {
                // Non-success responses keep only the response message text.
                Result.Error(Exception(response.message()))
            }
        } catch (e: Exception) {
            // Any exception thrown during the call, including network failures, becomes
            // Result.Error.
            Result.Error(e)
        }
    }

    override suspend fun loadMoreMatches(
        lastId: String?
    ): Result<ICMessagesResponse> = withContext(Dispatchers.IO) {
        try {
            // Same mapping as load; a null lastId is sent as an empty string.
            val response = service.loadMoreMatches(lastId.orEmpty())

            if (response.isSuccessful) {
                Result.Success(response.body()!!)
            } else {
                Result.Error(Exception(response.message()))
            }
        } catch (e: Exception) {
            Result.Error(e)
        }
    }
}
