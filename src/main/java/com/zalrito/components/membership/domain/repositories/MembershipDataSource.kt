/*
 * Declares the suspending membership operations the use cases delegate to: two plan calls that
 * take a nullable trigger and guid, and two subscription calls.
 */
package com.zalrito.components.membership.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.membership.ICPlansResponse
import com.zalrito.shared.models.membership.ICUserSubscriptions

interface MembershipDataSource {
    suspend fun getMembership(trigger: String?, guid: String?): Result<ICPlansResponse>
    /**
     * Returns the plan response type, like getMembership, not a subscription type.
     */
    suspend fun closeMembership(trigger: String?, guid: String?): Result<ICPlansResponse>
    suspend fun getSubscription(): Result<ICUserSubscriptions>
    suspend fun cancelSubscription(): Result<ICUserSubscriptions>
}
