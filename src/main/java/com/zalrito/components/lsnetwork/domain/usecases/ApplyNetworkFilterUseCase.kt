/*
 * Wraps NetworksDataSource.applyFilter as a callable object: invoking it forwards the network id
 * and the nullable members filter value unchanged and returns that Result as is.
 */
package com.zalrito.components.lsnetwork.domain.usecases

import com.zalrito.components.lsnetwork.domain.repositories.NetworksDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICApplyNetworkFilterResponse

class ApplyNetworkFilterUseCase(private val dataSource: NetworksDataSource) {

    suspend operator fun invoke(
        networkId: Int,
        membersFilterValue: String?
    ): Result<ICApplyNetworkFilterResponse> {
        return dataSource.applyFilter(networkId, membersFilterValue)
    }
}
