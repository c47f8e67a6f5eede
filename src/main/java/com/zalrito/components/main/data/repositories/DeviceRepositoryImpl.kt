/*
 * Domain-facing repository that hands IDFA sending straight to the remote data source, adding no
 * caching or checks.
 */
package com.zalrito.components.main.data.repositories

import com.zalrito.components.main.domain.repositories.DeviceRepository
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICServiceResponse

class DeviceRepositoryImpl(
    private val remoteDataSource: DeviceRemoteDataSource
) : DeviceRepository {

    override suspend fun sendIdfa(idfa: String): Result<ICServiceResponse> {
        return remoteDataSource.sendIdfa(idfa)
    }
}
