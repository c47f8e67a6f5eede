/*
 * Turns the generated GetEventDetailsQuery result into the app's SocialEventDetails model.
 * toSocialEventDetails copies each field of data.socialEvent under camelCase names and builds a
 * SocialEventUser for the organizer and for each attendee. It sends the generated enums through
 * the private when-mappers below. Those mappers are exhaustive `when` expressions, so a new
 * generated constant stops compilation until it is mapped here. The object keeps no state.
 */
package com.zalrito.components.discovering.event.details.data

import com.zalrito.graphql.GetEventDetailsQuery
import com.zalrito.graphql.type.SocialEventAttendanceMode as GeneratedSocialEventAttendanceMode
import com.zalrito.graphql.type.SocialEventAttendanceStatus as GeneratedSocialEventAttendanceStatus
import com.zalrito.graphql.type.SocialEventType as GeneratedSocialEventType

object SocialEventDetailsMapper {
    fun toSocialEventDetails(data: GetEventDetailsQuery.Data): SocialEventDetails {
        val e = data.socialEvent
        // Most fields are copied as they are. videoUrl below turns blank strings such as "" or "
        // " into null, so readers need only a null check.
        return SocialEventDetails(
            id = e.id,
            name = e.name,
            // Date-time scalars arrive untyped; only string values are kept
            startDatetime = e.start_datetime as? String,
            endDatetime = e.end_datetime as? String,
            city = e.city,
            location = e.location,
            address = e.address,
            postcode = e.postcode,
            phone = e.phone,
            email = e.email,
            type = toSocialEventType(e.type),
            photo = e.photo,
            coverPhoto = e.cover_photo,
            description = e.description,
            website = e.website,
            buttonLabel = e.button_label,
            organizer = e.organizer?.let {
                // The organizer and attendee blocks copy the same seven fields, so a field added
                // to SocialEventUser must be added in both places.
                SocialEventUser(
                    id = it.id,
                    name = it.name,
                    age = it.age,
                    photo = it.photo,
                    bigPhoto = it.big_photo,
                    photos = it.photos,
                    jobTitle = it.job_title
                )
            },
            photos = e.photos,
            videoUrl = e.video_url?.takeIf { it.isNotBlank() },
            attendees = e.attendees.orEmpty().mapNotNull { user ->
                user?.let {
                    // A null attendees list becomes empty through orEmpty, and null entries yield
                    // null from let, which mapNotNull drops; for example [a, null, b] gives two
                    // users.
                    SocialEventUser(
                        id = it.id,
                        name = it.name,
                        age = it.age,
                        photo = it.photo,
                        bigPhoto = it.big_photo,
                        photos = it.photos,
                        jobTitle = it.job_title
                    )
                }
            },
            viewerApplicationStatus = e.viewer_application_status?.let(::toSocialEventAttendanceStatusOrNull),
            attendanceMode = toSocialEventAttendanceModeOrNull(e.attendance_mode)
        )
    }

    /**
     * Public wrapper around the private status mapping; it returns null for UNKNOWN__.
     */
    fun toSocialEventAttendanceStatus(
        status: GeneratedSocialEventAttendanceStatus
    ): SocialEventAttendanceStatus? = toSocialEventAttendanceStatusOrNull(status)

    private fun toSocialEventType(type: GeneratedSocialEventType): SocialEventType = when (type) {
        GeneratedSocialEventType.INNER_CIRCLE -> SocialEventType.INNER_CIRCLE
        // UNKNOWN__ falls back to EXTERNAL so that type is never null, unlike the attendance
        // mappers, which return null for it.
        GeneratedSocialEventType.EXTERNAL,
        GeneratedSocialEventType.UNKNOWN__ -> SocialEventType.EXTERNAL
    }

    /**
     * attendance_mode is passed in as a non-null value, yet UNKNOWN__ maps to null, so
     * attendanceMode can still end up null.
     */
    private fun toSocialEventAttendanceModeOrNull(
        mode: GeneratedSocialEventAttendanceMode
    ): SocialEventAttendanceMode? = when (mode) {
        GeneratedSocialEventAttendanceMode.NO_ACCESS -> SocialEventAttendanceMode.NO_ACCESS
        GeneratedSocialEventAttendanceMode.FULL_MEMBERSHIP -> SocialEventAttendanceMode.FULL_MEMBERSHIP
        GeneratedSocialEventAttendanceMode.TICKETS -> SocialEventAttendanceMode.TICKETS
        GeneratedSocialEventAttendanceMode.APPLY -> SocialEventAttendanceMode.APPLY
        GeneratedSocialEventAttendanceMode.UNKNOWN__ -> null
    }

    /**
     * toSocialEventDetails reaches this through ?.let, so a null query status skips it and stays
     * null.
     */
    private fun toSocialEventAttendanceStatusOrNull(
        status: GeneratedSocialEventAttendanceStatus
    ): SocialEventAttendanceStatus? = when (status) {
        GeneratedSocialEventAttendanceStatus.WAITING -> SocialEventAttendanceStatus.WAITING
        GeneratedSocialEventAttendanceStatus.APPROVED -> SocialEventAttendanceStatus.APPROVED
        GeneratedSocialEventAttendanceStatus.WITHDRAWN -> SocialEventAttendanceStatus.WITHDRAWN
        GeneratedSocialEventAttendanceStatus.UNKNOWN__ -> null
    }
}
