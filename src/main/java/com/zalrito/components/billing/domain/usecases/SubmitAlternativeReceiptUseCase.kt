/*
 * Forwards an alternative-billing receipt submission to the receipt remote data source and returns
 * its result unchanged.
 */
package com.zalrito.components.billing.domain.usecases

import com.zalrito.components.billing.data.repositories.ReceiptRemoteDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICAlternatePurchaseResponse

class SubmitAlternativeReceiptUseCase(
    private val receiptDataSource: ReceiptRemoteDataSource
) {

    /**
     * Passes trigger, iap, token and type straight through in the same order, with no validation
     * or mapping.
     */
    suspend operator fun invoke(
        trigger: String,
        iap: String,
        token: String,
        type: ReceiptRemoteDataSource.Type
    ): Result<ICAlternatePurchaseResponse> = receiptDataSource.submitAlternateReceipt(trigger, iap, token, type)
}
