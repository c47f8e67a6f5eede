/*
 * Declares the suspending data source that the messages use cases call for the message list, the
 * matches widget and messages info, each returned wrapped in a Result.
 */
package com.zalrito.components.messages.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.messages.ICMatchesWidget
import com.zalrito.shared.models.messages.ICMessagesInfoResponse
import com.zalrito.shared.models.messages.ICMessagesResponse

interface MessagesRepository {

    suspend fun getMessagesList(firstId: String?, init: String?) : Result<ICMessagesResponse>

    suspend fun getMatchesList(last: String?): Result<ICMatchesWidget>

    suspend fun getMessagesInfo(): Result<ICMessagesInfoResponse>
}
