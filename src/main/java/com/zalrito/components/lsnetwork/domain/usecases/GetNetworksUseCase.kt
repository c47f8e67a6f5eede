/*
 * Calling it with no argument sends a null cursor to NetworksDataSource.getNetworks; a cursor that
 * is given is forwarded as is, and the Result comes back unmapped.
 */
package com.zalrito.components.lsnetwork.domain.usecases

import com.zalrito.components.lsnetwork.domain.repositories.NetworksDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICNetworksOverviewResponse

class GetNetworksUseCase(private val dataSource: NetworksDataSource) {

    suspend operator fun invoke(cursor: String? = null): Result<ICNetworksOverviewResponse> {
        return dataSource.getNetworks(cursor)
    }
}
