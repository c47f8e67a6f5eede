/*
 * Exposes MembershipDataSource.closeMembership as an invocable use case that callers run as
 * useCase(trigger, guid).
 */
package com.zalrito.components.membership.domain.usecases

import com.zalrito.components.membership.domain.repositories.MembershipDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.membership.ICPlansResponse

class CloseMembershipUseCase(
    private val dataSource: MembershipDataSource
) {
    suspend operator fun invoke(trigger: String?, guid: String?): Result<ICPlansResponse> {
        // Forwards trigger and guid as given, nulls included, and returns the result untouched.
        return dataSource.closeMembership(trigger, guid)
    }
}
