/*
 * Accepts a proposal for one chosen ProposedDay. It forwards the uuid and day to the data source
 * and returns that Result unchanged.
 */
package com.zalrito.dateateight.domain.usecases

import com.zalrito.dateateight.domain.DateAtEightDataSource
import com.zalrito.dateateight.propose.ProposedDay
import com.zalrito.shared.Result

class AcceptDateProposalUseCase(private val dataSource: DateAtEightDataSource) {
    suspend operator fun invoke(uuid: String, day: ProposedDay): Result<Boolean> {
        return dataSource.acceptProposal(uuid, day)
    }
}
