/*
 * Remote contract for the same two message queries, returning a Result holding either the response
 * or an error.
 */
package com.zalrito.components.likes.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.messages.ICMessagesResponse

interface MessagesRemoteDataSource {

    suspend fun load(
        firstId: String?,
        init: String?
    ): Result<ICMessagesResponse>

    suspend fun loadMoreMatches(
        lastId: String?
    ): Result<ICMessagesResponse>
}
