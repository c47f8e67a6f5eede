/*
 * Exposes consumable operations to the domain layer by delegating each call unchanged to a
 * ConsumableRemoteDataSource.
 */
package com.zalrito.components.consumable.data.repositories

import com.zalrito.components.consumable.domain.repositories.ConsumableRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.consumable.ConsumableResponse
import com.zalrito.shared.models.consumable.ConsumableType
import com.zalrito.shared.models.consumable.ICUndoConsumeResponse
import com.zalrito.shared.pojo.ICServiceResponse

/**
 * Adds no caching, retries or mapping, so every result, including Result.Error, reaches callers
 * exactly as the remote data source returned it.
 */
class ConsumableRepositoryImpl(
    private val remoteDataSource: ConsumableRemoteDataSource
) : ConsumableRepository {

    override suspend fun getConsumables(type: ConsumableType,id: String, trigger: String): Result<ConsumableResponse> {
        return remoteDataSource.getConsumables(type, id, trigger)
    }

    override suspend fun boostConsumeAction(action: String, params: Map<String, String>): Result<ICServiceResponse> {
        return remoteDataSource.boostConsumeAction(action, params)
    }

    override suspend fun undoConsumeAction(): Result<ICUndoConsumeResponse> {
        return remoteDataSource.undoConsumeAction()
    }
}
