/*
 * When invoked, forwards the network id to NetworksDataSource.getNetworkWelcome and returns its
 * Result exactly as received, with no checks of its own.
 */
package com.zalrito.components.lsnetwork.domain.usecases

import com.zalrito.components.lsnetwork.domain.repositories.NetworksDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICNetworkWelcomeResponse

class GetNetworkWelcomeUseCase(private val dataSource: NetworksDataSource) {

    suspend operator fun invoke(networkId: Int): Result<ICNetworkWelcomeResponse> {
        return dataSource.getNetworkWelcome(networkId)
    }
}
