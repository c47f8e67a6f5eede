/*
 * Declares the remote source for the messages feature as three suspending calls, each returning
 * its payload wrapped in a Result.
 */
package com.zalrito.components.messages.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.messages.ICMatchesWidget
import com.zalrito.shared.models.messages.ICMessagesInfoResponse
import com.zalrito.shared.models.messages.ICMessagesResponse

interface MessagesRemoteDataSource {

    /**
     * Both arguments are nullable, and the implementation below sends null as an empty string.
     */
    suspend fun getMessagesList(firstId: String?, init: String?): Result<ICMessagesResponse>

    suspend fun getMatchesList(last: String?): Result<ICMatchesWidget>

    suspend fun getMessagesInfo(): Result<ICMessagesInfoResponse>
}
