/*
 * Declares the two invite operations the domain layer relies on, each suspending and reporting its
 * outcome through a Result wrapper.
 */
package com.zalrito.components.invite.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.invite.ICApplyInviteCodeResponse
import com.zalrito.shared.models.invite.ICInviteScreenResponse

interface InvitesRepository {
    suspend fun getInvitesScreen(trigger: String): Result<ICInviteScreenResponse>
    suspend fun applyInviteCode(code: String): Result<ICApplyInviteCodeResponse>
}
