/*
 * Fetches the proposals list from the data source and returns the Result without changing it.
 */
package com.zalrito.dateateight.domain.usecases

import com.zalrito.dateateight.data.DateAtEightProposal
import com.zalrito.dateateight.domain.DateAtEightDataSource
import com.zalrito.shared.Result

class GetDateAtEightProposalsUseCase(private val dataSource: DateAtEightDataSource) {
    suspend operator fun invoke(): Result<List<DateAtEightProposal>> {
        return dataSource.getProposals()
    }
}
