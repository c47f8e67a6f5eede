/*
 * Contract for fetching an activity response by action and string parameters, wrapped in Result.
 */
package com.zalrito.components.activity.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.models.activity.likes.ICViewsResponse

interface ActivityRemoteDataSource {

    suspend fun getActivity(action: String, params: Map<String, String>): Result<ICViewsResponse>

}
