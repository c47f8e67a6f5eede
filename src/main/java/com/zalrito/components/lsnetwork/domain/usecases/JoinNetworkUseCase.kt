/*
 * Forwards the network id and a possibly null code to NetworksDataSource.joinNetwork and returns
 * its Result unchanged; this object does not check the code before sending it.
 */
package com.zalrito.components.lsnetwork.domain.usecases

import com.zalrito.components.lsnetwork.domain.repositories.NetworksDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICJoinNetworkResponse

class JoinNetworkUseCase(private val dataSource: NetworksDataSource) {

    suspend operator fun invoke(networkId: Int, code: String?): Result<ICJoinNetworkResponse> {
        return dataSource.joinNetwork(networkId, code)
    }
}
