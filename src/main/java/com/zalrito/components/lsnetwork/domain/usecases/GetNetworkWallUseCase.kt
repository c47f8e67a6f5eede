/*
 * Invoking it calls NetworksDataSource.getNetwork with the id and pagination; pagination defaults
 * to null, so a caller may leave it out, and the Result passes through unchanged.
 */
package com.zalrito.components.lsnetwork.domain.usecases

import com.zalrito.components.lsnetwork.domain.repositories.NetworksDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICNetworkResponse

class GetNetworkWallUseCase(private val dataSource: NetworksDataSource) {

    suspend operator fun invoke(networkId: Int, pagination: String? = null): Result<ICNetworkResponse> {
        return dataSource.getNetwork(networkId, pagination)
    }
}
