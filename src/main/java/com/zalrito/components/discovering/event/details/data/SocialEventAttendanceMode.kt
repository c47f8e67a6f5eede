/*
 * Attendance modes an event can have, filled by SocialEventDetailsMapper from query data.
 */
package com.zalrito.components.discovering.event.details.data

enum class SocialEventAttendanceMode {
    NO_ACCESS,
    FULL_MEMBERSHIP,
    TICKETS,
    APPLY
}
