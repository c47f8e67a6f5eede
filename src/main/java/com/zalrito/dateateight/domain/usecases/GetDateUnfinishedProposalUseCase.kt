/*
 * Fetches the unfinished proposal's paired user from the data source and returns the Result
 * without changing it.
 */
package com.zalrito.dateateight.domain.usecases

import com.zalrito.dateateight.data.DateAtEightPairedUser
import com.zalrito.dateateight.domain.DateAtEightDataSource
import com.zalrito.shared.Result

class GetDateUnfinishedProposalUseCase(private val dataSource: DateAtEightDataSource) {
    suspend operator fun invoke(): Result<DateAtEightPairedUser> {
        return dataSource.getUnfinishedProposal()
    }
}
