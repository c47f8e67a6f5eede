/*
 * Declares the suspend contract for remote consumable calls: fetching a consumable listing by
 * type, running a named boost action with string parameters, and undoing a consume, each reporting
 * its outcome as a Result.
 */
package com.zalrito.components.consumable.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.consumable.ConsumableResponse
import com.zalrito.shared.models.consumable.ConsumableType
import com.zalrito.shared.models.consumable.ICUndoConsumeResponse
import com.zalrito.shared.pojo.ICServiceResponse

interface ConsumableRemoteDataSource {
    suspend fun getConsumables(type: ConsumableType, id: String, trigger: String): Result<ConsumableResponse>

    suspend fun boostConsumeAction(action: String, params: Map<String, String>): Result<ICServiceResponse>

    suspend fun undoConsumeAction(): Result<ICUndoConsumeResponse>
}
