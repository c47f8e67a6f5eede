/*
 * When invoked, forwards the network id to NetworksDataSource.getNetworkQuestions and hands back
 * that Result unchanged; any failure handling belongs to the data source or the caller.
 */
package com.zalrito.components.lsnetwork.domain.usecases

import com.zalrito.components.lsnetwork.domain.repositories.NetworksDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICNetworkQuestionsResponse

class GetNetworkQuestionsUseCase(private val dataSource: NetworksDataSource) {

    suspend operator fun invoke(networkId: Int): Result<ICNetworkQuestionsResponse> {
        return dataSource.getNetworkQuestions(networkId)
    }
}
