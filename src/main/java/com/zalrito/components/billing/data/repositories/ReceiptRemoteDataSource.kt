/*
 * Declares suspend calls that submit purchase receipts to a remote service, one for standard
 * receipts and one for alternate receipts, each returning a Result.
 */
package com.zalrito.components.billing.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICAlternatePurchaseResponse
import com.zalrito.shared.pojo.ICPurchaseResponse

interface ReceiptRemoteDataSource {

    suspend fun submitReceipt(
        trigger: String,
        token: String,
        signature: String,
        json: String,
        price: String,
        currency: String
    ): Result<ICPurchaseResponse>

    suspend fun submitAlternateReceipt(
        trigger: String,
        iap: String,
        token: String,
        type: Type
    ): Result<ICAlternatePurchaseResponse>

    /**
     * Chooses which alternate endpoint the implementation calls.
     */
    enum class Type {
        Subscription, Consumable
    }
}
