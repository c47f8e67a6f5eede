/*
 * Implements InvitesRepository by handing both calls to an InvitesRemoteDataSource with no caching
 * or mapping. The data source's Result, success or error, therefore reaches the use cases as it
 * is.
 */
package com.zalrito.components.invite.repositories

import com.zalrito.components.invite.domain.repositories.InvitesRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.invite.ICApplyInviteCodeResponse
import com.zalrito.shared.models.invite.ICInviteScreenResponse

class InvitesRepositoryImpl(
    private val remoteDataSource: InvitesRemoteDataSource
) : InvitesRepository {


    override suspend fun getInvitesScreen(trigger: String): Result<ICInviteScreenResponse> {
        return remoteDataSource.getInvitesScreen(trigger)
    }

    override suspend fun applyInviteCode(code: String): Result<ICApplyInviteCodeResponse> {
        return remoteDataSource.applyInviteCode(code)
    }
}
