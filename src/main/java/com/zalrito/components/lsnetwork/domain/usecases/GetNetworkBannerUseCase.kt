/*
 * Invoking this object forwards the network id to NetworksDataSource.getNetworkBanner and returns
 * its Result untouched, with no checks or mapping in between.
 */
package com.zalrito.components.lsnetwork.domain.usecases

import com.zalrito.components.lsnetwork.domain.repositories.NetworksDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICNetworkBannerResponse

class GetNetworkBannerUseCase(private val dataSource: NetworksDataSource) {

    suspend operator fun invoke(networkId: Int): Result<ICNetworkBannerResponse> {
        return dataSource.getNetworkBanner(networkId)
    }
}
