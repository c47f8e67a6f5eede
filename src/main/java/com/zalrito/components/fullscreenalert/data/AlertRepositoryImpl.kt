/*
 * Implements the domain repository by passing each open-alert request straight to the remote data
 * source, with no caching or local fallback.
 */
package com.zalrito.components.fullscreenalert.data

import com.zalrito.components.fullscreenalert.domain.AlertRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

class AlertRepositoryImpl(private val remoteDataSource: AlertRemoteDataSource) : AlertRepository {

    override suspend fun openAlert(id: String): Result<ICServiceResponse> {
        return remoteDataSource.openAlert(id)
    }
}
