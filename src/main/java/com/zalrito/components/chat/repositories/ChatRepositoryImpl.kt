/*
 * Each chat action hands one DataRepository request to call, which runs it on Dispatchers.IO and
 * maps the Retrofit Response to a Result, so callers get the outcome without handling HTTP or
 * exceptions.
 */
package com.zalrito.components.chat.repositories

import com.zalrito.components.chat.domain.repositories.ChatRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Chat actions through the backend's REST calls. A missing reason is sent empty; a delete with
 * text goes to the POST form of deleteconversation. Failures come back as Result.Error.
 */
class ChatRepositoryImpl(private val service: DataRepository) : ChatRepository {

    override suspend fun pinChat(id: String): Result<ICServiceResponse> = call { service.pinChat(id) }

    override suspend fun unpinChat(id: String): Result<ICServiceResponse> = call { service.unpinChat(id) }

    override suspend fun deleteChat(id: String, reasonId: String?): Result<ICServiceResponse> =
        call { service.deleteChat(id, reasonId.orEmpty()) }

    override suspend fun deleteChat(id: String, reasonId: String?, text: String?): Result<ICServiceResponse> =
        call {
            // A null text falls back to the two-argument request, the same one the first
            // deleteChat overload makes.
            if (text == null) service.deleteChat(id, reasonId.orEmpty())
            else service.deleteChat(id, reasonId.orEmpty(), text)
        }

    override suspend fun declineChat(id: String): Result<ICServiceResponse> = call { service.declineChat(id) }

    private suspend fun call(request: suspend () -> Response<ICServiceResponse>): Result<ICServiceResponse> =
        withContext(Dispatchers.IO) {
            try {
                val response = request()
                // A 2xx with no body makes !! throw, and the catch turns that into Result.Error as
                // well; a non-2xx becomes an Error carrying the HTTP status message.
                if (response.isSuccessful) Result.Success(response.body()!!)
                else Result.Error(Exception(response.message()))
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
}
