/*
 * Fetches proposal availability for an invitee. Its parameter is a non-null String, so this path
 * never asks the data source about a null invitee.
 */
package com.zalrito.dateateight.domain.usecases

import com.zalrito.dateateight.data.DateAtEightProposalAvailability
import com.zalrito.dateateight.domain.DateAtEightDataSource
import com.zalrito.shared.Result

class GetDateAtEightProposalAvailabilityUseCase(
    private val dataSource: DateAtEightDataSource,
) {
    suspend operator fun invoke(uuid: String): Result<DateAtEightProposalAvailability> {
        return dataSource.getProposalAvailability(uuid)
    }
}
