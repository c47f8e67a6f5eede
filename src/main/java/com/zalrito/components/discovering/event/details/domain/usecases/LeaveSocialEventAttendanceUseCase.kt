/*
 * Withdraws attendance from a social event by forwarding the event id to the data source.
 */
package com.zalrito.components.discovering.event.details.domain.usecases

import com.zalrito.components.discovering.event.details.domain.SocialEventDetailsDataSource
import com.zalrito.shared.Result

class LeaveSocialEventAttendanceUseCase(
    private val dataSource: SocialEventDetailsDataSource
) {
    /**
     * The Boolean comes straight from the data source.
     */
    suspend operator fun invoke(eventId: Int): Result<Boolean> {
        return dataSource.leaveAttendance(eventId)
    }
}
