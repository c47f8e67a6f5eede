/*
 * Contract for the remote source that fetches one event's details by id as a Result.
 */
package com.zalrito.components.discovering.event.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICEventDetailsResponse

interface EventDetailsRemoteDataSource {

    suspend fun getEventDetails(id:String): Result<ICEventDetailsResponse>
}
