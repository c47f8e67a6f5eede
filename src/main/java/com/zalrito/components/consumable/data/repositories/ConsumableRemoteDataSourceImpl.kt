/*
 * Implements the remote consumable contract on top of a DataRepository, switching each call to the
 * IO dispatcher. Every method follows the same path: one service request, a successful response
 * body wrapped in Result.Success, and an unsuccessful response or any thrown exception turned into
 * Result.Error. As a result, callers get failures as values rather than exceptions.
 */
package com.zalrito.components.consumable.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.consumable.ConsumableResponse
import com.zalrito.shared.models.consumable.ConsumableType
import com.zalrito.shared.models.consumable.ICUndoConsumeResponse
import com.zalrito.shared.pojo.ICServiceResponse
import com.zalrito.shared.repository.DataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConsumableRemoteDataSourceImpl(private val service: DataRepository) : ConsumableRemoteDataSource {

    override suspend fun getConsumables(type: ConsumableType, id: String, trigger: String): Result<ConsumableResponse> {
        return withContext(Dispatchers.IO) {
            try {
                // Superlike, Undo and DateCoin each map to their own service call that takes only
                // the trigger, so id is sent only on the boost branch.
                val response = when (type) {
                    ConsumableType.Superlike -> service.getConsumablesSuperlikes(trigger)
                    ConsumableType.Undo -> service.getConsumablesUndos(trigger)
                    ConsumableType.DateCoin -> service.getConsumablesDateCoins(trigger)
                    // Any other type is treated as a boost
                    else -> service.getConsumablesBoosts(id, trigger)
                }
                if (response.isSuccessful) {
                    // A null body makes !! throw, and the catch below converts that into
                    // Result.Error.
                    Result.Success(response.body()!!)
                } else {
                    // Only the response message becomes the exception text; no other detail from
                    // the failed response is kept.
                    Result.Error(Exception(response.message()))
                }
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    override suspend fun boostConsumeAction(action: String, params: Map<String, String>): Result<ICServiceResponse> {
        return withContext(Dispatchers.IO) {
            try {
                // action and params are forwarded unchanged, with no defaults or validation added
                // here.
                val response = service.endpointAction(action, params)
                if (response.isSuccessful) {
                    Result.Success(response.body()!!)
                } else {
                    Result.Error(Exception(response.message()))
                }
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }

    override suspend fun undoConsumeAction(): Result<ICUndoConsumeResponse> {
        return withContext(Dispatchers.IO) {
            try {
                val params = mapOf("item" to "7")

                val response = service.consume(params)
                if (response.isSuccessful) {
                    Result.Success(response.body()!!)
                } else {
                    Result.Error(Exception(response.message()))
                }
            } catch (e: Exception) {
                Result.Error(e)
            }
        }
    }
}
