/*
 * When invoked, passes the network id straight to NetworksDataSource.getNetworkWaitingList and
 * returns its Result as is, adding no validation of the id.
 */
package com.zalrito.components.lsnetwork.domain.usecases

import com.zalrito.components.lsnetwork.domain.repositories.NetworksDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICNetworkWaitingListResponse

class GetNetworkWaitingListUseCase(private val dataSource: NetworksDataSource) {

    suspend operator fun invoke(networkId: Int): Result<ICNetworkWaitingListResponse> {
        return dataSource.getNetworkWaitingList(networkId)
    }
}
