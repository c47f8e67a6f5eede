package com.zalrito.components.billing.data.repositories

import com.zalrito.components.billing.domain.repositories.ReceiptRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICPurchaseResponse

/**
 * Implementation of ReceiptRepository.
 *
 * This class implements the ReceiptRepository interface by delegating
 * to the ReceiptRemoteDataSource.
 */
class ReceiptRepositoryImpl(
    private val remoteDataSource: ReceiptRemoteDataSource
) : ReceiptRepository {

    /**
     * Submit payment receipt to the server.
     *
     * This method delegates to the remote data source to handle
     * the actual receipt submission.
     *
     * @param trigger Purchase trigger identifier
     * @param token Purchase token
     * @param signature Purchase signature for verification
     * @param json Purchase data
     * @param price Purchase price
     * @param currency Purchase currency
     * @return Result containing purchase response from server
     */
    override suspend fun submitReceipt(
        trigger: String?,
        token: String?,
        signature: String?,
        json: String?,
        price: String?,
        currency: String?
    ): Result<ICPurchaseResponse> {
        // No validation or conversion happens here. Nulls reach the data source as given, and its
        // Result is returned unchanged.
        return remoteDataSource.submitReceipt(trigger.orEmpty(), token.orEmpty(), signature.orEmpty(), json.orEmpty(), price.orEmpty(), currency.orEmpty())
    }
}
