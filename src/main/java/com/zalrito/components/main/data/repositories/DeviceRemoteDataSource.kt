/*
 * Contract for sending an IDFA remotely and getting back a wrapped service response.
 */
package com.zalrito.components.main.data.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

interface DeviceRemoteDataSource {
    suspend fun sendIdfa(idfa: String): Result<ICServiceResponse>
}
