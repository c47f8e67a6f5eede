package com.zalrito.components.discovering.event.details.domain

import com.zalrito.components.discovering.event.details.data.SocialEventAttendanceStatus
import com.zalrito.components.discovering.event.details.data.SocialEventDetails
import com.zalrito.shared.Result

interface SocialEventDetailsDataSource {

    /**
     * Returns the event details, or Result.Error holding SocialEventDetailsNotFoundException when
     * the event does not exist.
     */
    suspend fun getEventDetails(eventId: Int): Result<SocialEventDetails>

    /**
     * return results with an occurred error in Result.Error.error or attendance status
     */
    suspend fun applyForAttendance(eventId: Int): Result<SocialEventAttendanceStatus>

    /**
     * leave a social event attendee application or attendee status
     *
     * return true if leaving is done on the BE or result with an occurred error in Result.Error.error
     */
    suspend fun leaveAttendance(eventId: Int): Result<Boolean>
}
