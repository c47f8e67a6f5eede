/*
 * Defines the network-facing contract for loading the invite screen by trigger and applying an
 * invite code, both wrapped in Result.
 */
package com.zalrito.components.invite.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.invite.ICApplyInviteCodeResponse
import com.zalrito.shared.models.invite.ICInviteScreenResponse

interface InvitesRemoteDataSource {
    suspend fun getInvitesScreen(trigger: String): Result<ICInviteScreenResponse>
    suspend fun applyInviteCode(code: String): Result<ICApplyInviteCodeResponse>
}
