/*
 * Implements the domain MessagesRepository by forwarding every call unchanged to the remote
 * source. Its Results, including errors already wrapped there, pass straight through.
 */
package com.zalrito.components.messages.repositories

import com.zalrito.components.messages.domain.repositories.MessagesRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.messages.ICMatchesWidget
import com.zalrito.shared.models.messages.ICMessagesInfoResponse
import com.zalrito.shared.models.messages.ICMessagesResponse

/**
 * Nothing is cached or merged here, so each call goes to remoteDataSource.
 */
class MessagesRepositoryImpl(private val remoteDataSource: MessagesRemoteDataSource) : MessagesRepository {

    override suspend fun getMessagesList(firstId: String?, init: String?): Result<ICMessagesResponse> =
        remoteDataSource.getMessagesList(firstId, init)

    override suspend fun getMatchesList(last: String?): Result<ICMatchesWidget> =
        remoteDataSource.getMatchesList(last)

    override suspend fun getMessagesInfo(): Result<ICMessagesInfoResponse> = remoteDataSource.getMessagesInfo()
}
