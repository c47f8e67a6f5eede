/*
 * Declares the suspending operations of the date feature: app config, enrollment, tabs, members,
 * proposals and actions on dates. Each operation wraps its outcome in the shared Result type. The
 * use cases in this package each forward to exactly one of these methods without changing the
 * arguments or the result.
 */
package com.zalrito.dateateight.domain

import com.zalrito.dateateight.data.DateAtEightCancelReason
import com.zalrito.dateateight.data.DateAtEightPairedUser
import com.zalrito.dateateight.data.DateAtEightProposal
import com.zalrito.dateateight.data.DateAtEightProposalAvailability
import com.zalrito.dateateight.data.ICAppConfig
import com.zalrito.dateateight.propose.ProposedDay
import com.zalrito.graphql.type.DateActivityType
import com.zalrito.shared.Result

interface DateAtEightDataSource {
    suspend fun getAppConfig(): Result<ICAppConfig>

    /**
     * The activity time and neighbourhood are plain strings, so this interface checks no format on
     * them.
     */
    suspend fun enroll(
        activityType: DateActivityType,
        activityTime: String,
        neighbourhood: String
    ): Result<Boolean>

    suspend fun unenroll(): Result<Boolean>

    suspend fun getTabs(): Result<List<DateAtEightTab>>

    suspend fun getMembers(): Result<List<DateAtEightPairedUser>>
    suspend fun getUnfinishedProposal(): Result<DateAtEightPairedUser>

    suspend fun getProposals(): Result<List<DateAtEightProposal>>

    suspend fun acceptProposal(
        uuid: String,
        day: ProposedDay,
    ): Result<Boolean>

    suspend fun cancelProposal(uuid: String): Result<Boolean>


    suspend fun acceptDate(uuid: String): Result<Boolean>
    suspend fun rejectDate(uuid: String): Result<Boolean>

    /**
     * Every venue field and the invitee may be null. The proposed times are passed as a list of
     * ProposedDay, which may be empty.
     */
    suspend fun createDateProposal(
        inviteeUuid: String?,
        venueName: String?,
        venueAddress: String?,
        venueTimezone: String?,
        proposedTimes: List<ProposedDay>
    ): Result<Boolean>

    /**
     * The invitee may be null here, but the availability use case always passes a non-null id.
     */
    suspend fun getProposalAvailability(inviteeUuid: String?): Result<DateAtEightProposalAvailability>

    suspend fun unmatchDate(uuid: String): Result<Boolean>

    suspend fun cancelDate(
        uuid: String,
        reason: DateAtEightCancelReason,
        text: String
    ): Result<Boolean>
}
