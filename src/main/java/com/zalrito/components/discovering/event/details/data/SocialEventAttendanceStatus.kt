/*
 * States of the viewer's application to an event, filled by SocialEventDetailsMapper.
 */
package com.zalrito.components.discovering.event.details.data

enum class SocialEventAttendanceStatus {
    WAITING,
    APPROVED,
    WITHDRAWN
}
