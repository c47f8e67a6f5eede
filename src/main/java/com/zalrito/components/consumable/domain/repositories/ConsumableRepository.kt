/*
 * Declares the suspending contract for consumables: fetching them by type, id and trigger, undoing
 * a consume action, and running a boost action with string parameters, each returning a Result.
 */
package com.zalrito.components.consumable.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.consumable.ConsumableResponse
import com.zalrito.shared.models.consumable.ConsumableType
import com.zalrito.shared.models.consumable.ICUndoConsumeResponse
import com.zalrito.shared.pojo.ICServiceResponse

interface ConsumableRepository {
    suspend fun getConsumables(
        type: ConsumableType,
        id: String,
        trigger: String
    ): Result<ConsumableResponse>

    suspend fun undoConsumeAction(): Result<ICUndoConsumeResponse>
    suspend fun boostConsumeAction(
        action: String,
        params: Map<String, String>
    ): Result<ICServiceResponse>
}
