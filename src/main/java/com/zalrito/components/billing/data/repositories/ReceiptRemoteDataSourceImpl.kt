/*
 * Delegates receipt submission to DataRepository on the IO dispatcher and turns each HTTP response
 * into a Result. Any exception thrown by the call or while reading the body is caught and returned
 * as Result.Error, so callers never receive a thrown exception.
 */
package com.zalrito.components.billing.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICAlternatePurchaseResponse
import com.zalrito.shared.pojo.ICPurchaseResponse
import com.zalrito.shared.repository.DataRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReceiptRemoteDataSourceImpl(
    private val service: DataRepository
): ReceiptRemoteDataSource {

    override suspend fun submitReceipt(
        trigger: String,
        token: String,
        signature: String,
        json: String,
        price: String,
        currency: String
    ): Result<ICPurchaseResponse> = withContext(Dispatchers.IO) {
        try {
            val response = service.submitReceipt(trigger, token, signature, json, price, currency)
            // Success needs both an HTTP success and a body flagged isSuccess. For example, an
            // HTTP 200 with isSuccess false becomes an Error that carries the HTTP message.
            if (response.isSuccessful && response.body()?.isSuccess == true)
                Result.Success(response.body()!!)
            else
                Result.Error(Exception(response.message()), null)
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun submitAlternateReceipt(
        trigger: String,
        iap: String,
        token: String,
        type: ReceiptRemoteDataSource.Type
    ): Result<ICAlternatePurchaseResponse> = withContext(Dispatchers.IO) {
        try {
            // Every type other than Subscription, which today means only Consumable, goes to the
            // consumable endpoint.
            val response = when(type) {
                ReceiptRemoteDataSource.Type.Subscription ->
                    service.submitAlternativeReceipt(trigger, iap, token)
                else ->
                    service.submitAlternativeConsumableReceipt(trigger, iap, token)
            }
            // Only the HTTP status is checked here. A successful response with a null body throws
            // inside the try and ends up as Result.Error.
            if (response.isSuccessful)
                Result.Success(response.body()!!)
            else
                Result.Error(Exception(response.message()), null)
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }
}
