/*
 * Domain contract that fetches one event's details by id, wrapped in Result.
 */
package com.zalrito.components.discovering.event.domain

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICEventDetailsResponse

interface EventsRepository {

    suspend fun getEventDetails(id:String): Result<ICEventDetailsResponse>
}
