/*
 * Passes an invite code straight to InvitesRepository and returns its Result unchanged, so callers
 * can invoke the use case like a function.
 */
package com.zalrito.components.invite.domain.usecases

import com.zalrito.components.invite.domain.repositories.InvitesRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.invite.ICApplyInviteCodeResponse

class ApplyInviteCodeUseCase(
    private val repository: InvitesRepository
) {

    suspend operator fun invoke(code: String): Result<ICApplyInviteCodeResponse> {
        return repository.applyInviteCode(code)
    }
}
