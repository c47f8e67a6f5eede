/*
 * When invoked, passes only a possibly null code, with no network id, to
 * NetworksDataSource.joinSomeNetwork and returns that Result unchanged.
 */
package com.zalrito.components.lsnetwork.domain.usecases

import com.zalrito.components.lsnetwork.domain.repositories.NetworksDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICJoinSomeNetworkResponse

class JoinSomeNetworkUseCase(private val dataSource: NetworksDataSource) {

    suspend operator fun invoke(code: String?): Result<ICJoinSomeNetworkResponse> {
        return dataSource.joinSomeNetwork(code)
    }
}
