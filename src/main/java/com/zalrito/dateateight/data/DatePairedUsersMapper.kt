/*
 * Builds DateAtEightPairedUser values from two query results: the list of paired users, and the
 * invitee of an unfinished proposal. Both paths fill MemberUser the same way. A missing age
 * becomes 0, a missing photo or big photo becomes an empty string, and likesEventPayload is always
 * empty. An activity time that is not a String becomes an empty string, while the activity type
 * and neighbourhood are passed through unchanged.
 */
package com.zalrito.dateateight.data

import com.zalrito.graphql.GetDatePairedUsersQuery
import com.zalrito.graphql.GetDateUnfinishedProposalQuery
import com.zalrito.shared.models.member.MemberUser

object DatePairedUsersMapper {

    /**
     * Maps each entry in order, so an empty server list gives an empty result.
     */
    fun toDateAtEightPairedUsers(data: GetDatePairedUsersQuery.Data): List<DateAtEightPairedUser> {
        return data.datePairedUsers.map {
            DateAtEightPairedUser(
                user = MemberUser(
                    id = it.datePairedUsersFields.user.id,
                    uuid = it.datePairedUsersFields.user.uuid,
                    name = it.datePairedUsersFields.user.name,
                    age = it.datePairedUsersFields.user.age ?: 0,
                    photo = it.datePairedUsersFields.user.photo ?: "",
                    photos = it.datePairedUsersFields.user.photos,
                    bigPhoto = it.datePairedUsersFields.user.big_photo ?: "",
                    jobTitle = it.datePairedUsersFields.user.job_title,
                    likesEventPayload = ""
                ),
                activityType = it.datePairedUsersFields.activity_type,
                activityTime = it.datePairedUsersFields.activity_time as? String ?: "",
                neighbourhood = it.datePairedUsersFields.neighbourhood,
            )
        }
    }

    fun toDateAtEightPairedUser(data: GetDateUnfinishedProposalQuery.Data): DateAtEightPairedUser? {
        // Returns null when there is no unfinished proposal or when it has no invitee, so callers
        // must handle the absent case.
        val partner = data.dateUnfinishedProposal?.invitee ?: return null
        return DateAtEightPairedUser(
            user = MemberUser(
                id = partner.user.id,
                uuid = partner.user.uuid,
                name = partner.user.name,
                age = partner.user.age ?: 0,
                photo = partner.user.photo ?: "",
                photos = partner.user.photos,
                bigPhoto = partner.user.big_photo ?: "",
                jobTitle = partner.user.job_title,
                likesEventPayload = ""
            ),
            activityType = partner.activity_type,
            activityTime = partner.activity_time as? String ?: "",
            neighbourhood = partner.neighbourhood,
        )
    }

}
