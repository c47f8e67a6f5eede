/*
 * Creates a date proposal. It renames the days parameter to proposedTimes and passes every
 * argument, nulls included, straight to the data source in the same order.
 */
package com.zalrito.dateateight.domain.usecases

import com.zalrito.dateateight.domain.DateAtEightDataSource
import com.zalrito.dateateight.propose.ProposedDay
import com.zalrito.shared.Result

class CreateDateProposalUseCase(private val dataSource: DateAtEightDataSource) {
    suspend operator fun invoke(
        inviteeUuid: String?,
        venueName: String?,
        venueAddress: String?,
        venueTimezone: String?,
        days: List<ProposedDay>
    ): Result<Boolean> {
        return dataSource.createDateProposal(inviteeUuid, venueName, venueAddress, venueTimezone, days)
    }
}
