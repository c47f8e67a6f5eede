/*
 * Domain contract for fetching a messages list and loading more matches, each wrapped in a Result.
 */
package com.zalrito.components.consumable.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.messages.ICMessagesResponse

interface MessagesRepository {
    suspend fun load(
        firstId: String?,
        init: String?
    ): Result<ICMessagesResponse>

    suspend fun loadMoreMatches(
        last: String?
    ): Result<ICMessagesResponse>
}
