/*
 * Contract for calling a named endpoint action with string parameters and getting back a wrapped
 * response.
 */
package com.zalrito.components.main.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

interface EndpointActionRemoteDataSource {
    suspend fun endpointAction(action: String, params: Map<String, String>): Result<ICServiceResponse>
}
