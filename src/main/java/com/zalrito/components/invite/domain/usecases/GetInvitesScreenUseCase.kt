/*
 * Forwards a trigger string to InvitesRepository to load the invite screen data, returning the
 * repository's Result untouched through the invoke operator.
 */
package com.zalrito.components.invite.domain.usecases

import com.zalrito.components.invite.domain.repositories.InvitesRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.invite.ICInviteScreenResponse

class GetInvitesScreenUseCase(
    private val repository: InvitesRepository
) {

    suspend operator fun invoke(trigger: String): Result<ICInviteScreenResponse> {
        return repository.getInvitesScreen(trigger)
    }
}
