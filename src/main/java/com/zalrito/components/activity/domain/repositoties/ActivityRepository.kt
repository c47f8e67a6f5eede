/*
 * Domain contract for loading an activity response, returned as Result rather than thrown.
 */
package com.zalrito.components.activity.domain.repositoties

import com.zalrito.shared.Result
import com.zalrito.shared.models.activity.likes.ICViewsResponse

interface ActivityRepository {

    suspend fun getActivity(action: String, params: Map<String, String>): Result<ICViewsResponse>

}
