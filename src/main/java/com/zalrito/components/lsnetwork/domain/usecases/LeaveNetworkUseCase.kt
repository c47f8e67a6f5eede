/*
 * When invoked, forwards the network id to NetworksDataSource.leaveNetwork and returns its Result
 * as is, with no checks or mapping in between.
 */
package com.zalrito.components.lsnetwork.domain.usecases

import com.zalrito.components.lsnetwork.domain.repositories.NetworksDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICLeaveNetworkResponse

class LeaveNetworkUseCase(private val dataSource: NetworksDataSource) {

    suspend operator fun invoke(networkId: Int): Result<ICLeaveNetworkResponse> {
        return dataSource.leaveNetwork(networkId)
    }
}
