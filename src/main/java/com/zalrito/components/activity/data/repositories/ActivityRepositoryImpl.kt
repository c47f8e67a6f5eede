/*
 * Implements the domain ActivityRepository by passing each getActivity call straight to the remote
 * data source and returning its Result untouched, with no caching or mapping.
 */
package com.zalrito.components.activity.data.repositories

import com.zalrito.components.activity.domain.repositoties.ActivityRepository
import com.zalrito.shared.Result
import com.zalrito.shared.models.activity.likes.ICViewsResponse

class ActivityRepositoryImpl(
    private val remoteDataSource: ActivityRemoteDataSource,
) : ActivityRepository {

    override suspend fun getActivity(
        action: String,
        params: Map<String, String>
    ): Result<ICViewsResponse> {
        return remoteDataSource.getActivity(action, params)
    }

}
