/*
 * One event's details, built by SocialEventDetailsMapper from a query result. The lists are never
 * null, and attendees never holds null entries. viewerApplicationStatus and attendanceMode are
 * null when the server value has no local constant, and viewerApplicationStatus is also null when
 * the query gives none.
 */
package com.zalrito.components.discovering.event.details.data

data class SocialEventDetails(
    val id: Int,
    val name: String?,
    val startDatetime: String?,
    val endDatetime: String?,
    val city: String?,
    val location: String?,
    val address: String?,
    val postcode: String?,
    val phone: String?,
    val email: String?,
    val type: SocialEventType,
    val photo: String?,
    val coverPhoto: String?,
    val description: String?,
    val website: String?,
    val buttonLabel: String?,
    val organizer: SocialEventUser?,
    val photos: List<String>,
    val videoUrl: String?,
    val attendees: List<SocialEventUser>,
    val viewerApplicationStatus: SocialEventAttendanceStatus?,
    val attendanceMode: SocialEventAttendanceMode?,
)
