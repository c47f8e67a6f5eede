/*
 * Holds the attendance status and two request flags; by default the status is null and both flags
 * are false.
 */
package com.zalrito.components.discovering.event.details.ui

import com.zalrito.components.discovering.event.details.data.SocialEventAttendanceStatus

data class EventDetailsRsvpState(
    val status: SocialEventAttendanceStatus? = null,
    val isSubmitting: Boolean = false,
    val actionFailed: Boolean = false
)
