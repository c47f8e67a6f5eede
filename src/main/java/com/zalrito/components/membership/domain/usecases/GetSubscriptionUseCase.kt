/*
 * Wraps MembershipDataSource.getSubscription as an invocable use case, so callers run it as
 * useCase() with no arguments and get its result unchanged.
 */
package com.zalrito.components.membership.domain.usecases

import com.zalrito.components.membership.domain.repositories.MembershipDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.models.membership.ICUserSubscriptions

class GetSubscriptionUseCase(
    private val dataSource: MembershipDataSource
) {
    suspend operator fun invoke(): Result<ICUserSubscriptions> {
        return dataSource.getSubscription()
    }
}
