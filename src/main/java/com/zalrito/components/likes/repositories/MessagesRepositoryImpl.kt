/*
 * Domain repository that passes both message queries straight to the remote data source, with no
 * caching or mapping, so results and errors arrive unchanged.
 */
package com.zalrito.components.likes.repositories

import com.zalrito.components.consumable.domain.repositories.MessagesRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.messages.ICMessagesResponse

class MessagesRepositoryImpl(
    private val remoteDataSource: MessagesRemoteDataSource
) : MessagesRepository {

    override suspend fun load(
        firstId: String?,
        init: String?
    ): Result<ICMessagesResponse> =
        remoteDataSource.load(firstId, init)

    /**
     * The domain parameter last is handed on as lastId.
     */
    override suspend fun loadMoreMatches(
        last: String?
    ): Result<ICMessagesResponse> =
        remoteDataSource.loadMoreMatches(last)
}
