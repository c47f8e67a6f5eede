/*
 * Domain contract for running a named endpoint action, implemented by
 * EndpointActionRepositoryImpl.
 */
package com.zalrito.components.main.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

interface EndpointActionRepository {
    suspend fun endpointAction(action: String, params: Map<String, String>): Result<ICServiceResponse>
}
