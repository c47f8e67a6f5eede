/*
 * Consumes a purchase by its id through the billing repository and returns the consume result
 * unchanged.
 */
package com.zalrito.components.billing.domain.usecases

import com.android.billingclient.api.ConsumeResult
import com.zalrito.components.membership.billing.BillingRepository
import com.zalrito.shared.Result

class UseConsumableUseCase(
    private val billingRepository: BillingRepository
) {

    suspend operator fun invoke(id: String): Result<ConsumeResult> =
        billingRepository.consume(id)
}
