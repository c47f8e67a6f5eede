/*
 * Fetches message lists, matches and messages info from the injected DataRepository on the IO
 * dispatcher, turning each outcome into a Result. All three methods share one path. Each calls the
 * service, maps a successful response to Result.Success with its body, maps an unsuccessful one to
 * Result.Error carrying the response message, and catches any thrown exception as Result.Error.
 */
package com.zalrito.components.messages.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.messages.ICMatchesWidget
import com.zalrito.shared.models.messages.ICMessagesInfoResponse
import com.zalrito.shared.models.messages.ICMessagesResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessagesRemoteDataSourceImpl(private val service: DataRepository) : MessagesRemoteDataSource {

    override suspend fun getMessagesList(firstId: String?, init: String?): Result<ICMessagesResponse> =
        withContext(Dispatchers.IO) {
            try {
                // orEmpty sends a null argument as "", so firstId = null with init = "x" issues
                // the request with ("", "x").
                val serviceCode = service.getMessagesList(firstId.orEmpty(), init.orEmpty()).run {
                    // If a successful response has no body, the !! throws, and the catch below
                    // turns that into Result.Error.
                    if (isSuccessful) Result.Success(body()!!)
                    else Result.Error(Exception(message()), null)
                }
                serviceCode
            } catch (e: Exception) {
                Result.Error(e, null)
            }
        }

    override suspend fun getMatchesList(last: String?): Result<ICMatchesWidget> = withContext(Dispatchers.IO) {
        try {
            val serviceCode = service.getMatchesList(last.orEmpty()).run {
                if (isSuccessful) Result.Success(body()!!)
                else Result.Error(Exception(message()), null)
            }
            serviceCode
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun getMessagesInfo(): Result<ICMessagesInfoResponse> = withContext(Dispatchers.IO) {
        try {
            val serviceCode = service.getMessagesInfo().run {
                if (isSuccessful) Result.Success(body()!!)
                else Result.Error(Exception(message()), null)
            }
            serviceCode
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }
}
