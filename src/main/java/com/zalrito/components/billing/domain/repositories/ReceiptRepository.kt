package com.zalrito.components.billing.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICPurchaseResponse

/**
 * Repository interface for receipt submission operations.
 */
interface ReceiptRepository {

    /**
     * Submit payment receipt to the server.
     *
     * @param trigger Purchase trigger identifier
     * @param token Purchase token
     * @param signature Purchase signature for verification
     * @param json Purchase data
     * @param price Purchase price
     * @param currency Purchase currency
     * @return Result containing purchase response from server
     */
    suspend fun submitReceipt(
        trigger: String?,
        token: String?,
        signature: String?,
        json: String?,
        price: String?,
        currency: String?
    ): Result<ICPurchaseResponse>
}
