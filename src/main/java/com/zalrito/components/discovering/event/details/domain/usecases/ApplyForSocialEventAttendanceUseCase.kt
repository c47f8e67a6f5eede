/*
 * Wraps the data source's attendance application in an invocable use case, so a coroutine caller
 * runs it as useCase(eventId).
 */
package com.zalrito.components.discovering.event.details.domain.usecases

import com.zalrito.components.discovering.event.details.data.SocialEventAttendanceStatus
import com.zalrito.components.discovering.event.details.domain.SocialEventDetailsDataSource
import com.zalrito.shared.Result

class ApplyForSocialEventAttendanceUseCase(
    private val dataSource: SocialEventDetailsDataSource
) {
    /**
     * Returns the data source's result directly, with no mapping here.
     */
    suspend operator fun invoke(eventId: Int): Result<SocialEventAttendanceStatus> {
        return dataSource.applyForAttendance(eventId)
    }
}
