/*
 * Domain contract for sending an IDFA, implemented by DeviceRepositoryImpl.
 */
package com.zalrito.components.main.domain.repositories

import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

interface DeviceRepository {
    suspend fun sendIdfa(idfa: String): Result<ICServiceResponse>
}
