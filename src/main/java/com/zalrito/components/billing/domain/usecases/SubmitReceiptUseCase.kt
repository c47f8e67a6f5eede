/*
 * Submits a purchase receipt by delegating to the receipt remote data source and returns its
 * result as is.
 */
package com.zalrito.components.billing.domain.usecases

import com.zalrito.components.billing.data.repositories.ReceiptRemoteDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICPurchaseResponse

class SubmitReceiptUseCase(
    private val receiptDataSource: ReceiptRemoteDataSource
) {

    /**
     * All six strings are forwarded by position, so their order here must match the parameter
     * order of submitReceipt.
     */
    suspend operator fun invoke(
        trigger: String,
        token: String,
        signature: String,
        json: String,
        price: String,
        currency: String
    ): Result<ICPurchaseResponse> =
        receiptDataSource.submitReceipt(trigger, token, signature, json, price, currency)
}
