/*
 * Forwards the network id, the nullable answers list and the showOnProfile flag to
 * NetworksDataSource.saveNetworkQuestions in that same order and returns its Result unchanged; a
 * null or empty answers list is not rejected here.
 */
package com.zalrito.components.lsnetwork.domain.usecases

import com.zalrito.components.lsnetwork.domain.repositories.NetworksDataSource
import com.zalrito.shared.Result
import com.zalrito.shared.pojo.ICSaveNetworkQuestionsResponse
import com.zalrito.shared.pojo.NetworkQuestionAnswer

class SaveNetworkQuestionsUseCase(private val dataSource: NetworksDataSource) {

    suspend operator fun invoke(
        networkId: Int,
        answers: List<NetworkQuestionAnswer>?,
        showOnProfile: Boolean
    ): Result<ICSaveNetworkQuestionsResponse> {
        return dataSource.saveNetworkQuestions(networkId, answers, showOnProfile)
    }
}
