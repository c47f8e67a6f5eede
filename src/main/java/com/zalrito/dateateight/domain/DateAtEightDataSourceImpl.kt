/*
 * Implements the date-at-eight data source on top of an Apollo GraphQL client. Each remote method
 * switches to Dispatchers.IO, builds a query or mutation from its arguments, runs it with
 * execute(), and turns the response into the shared Result type. Most methods read the response
 * with getSuccessData and pass it through a data-layer mapper, falling back to response.failure()
 * when there is no success data. The three proposal and cancel mutations instead read
 * response.data directly and report false rather than an error. The only state is the injected
 * client, so the methods need no particular call order.
 */
package com.zalrito.dateateight.domain

import com.apollographql.apollo.ApolloClient
import com.zalrito.coregraphql.failure
import com.zalrito.coregraphql.getErrorCodes
import com.zalrito.coregraphql.getSuccessData
import com.zalrito.dateateight.data.DateAtEightCancelReason
import com.zalrito.dateateight.data.DateAtEightConfigMapper
import com.zalrito.dateateight.data.DateAtEightPairedUser
import com.zalrito.dateateight.data.DateAtEightProposal
import com.zalrito.dateateight.data.DateAtEightProposalAvailability
import com.zalrito.dateateight.data.DateAtEightProposalAvailabilityMapper
import com.zalrito.dateateight.data.DatePairedUsersMapper
import com.zalrito.dateateight.data.DateProposalException
import com.zalrito.dateateight.data.DateProposalsMapper
import com.zalrito.dateateight.data.ICAppConfig
import com.zalrito.dateateight.propose.ProposedDay
import com.zalrito.dateateight.propose.ProposedDayState
import com.zalrito.graphql.AcceptDateProposalMutation
import com.zalrito.graphql.CancelDateMutation
import com.zalrito.graphql.CancelDateProposalMutation
import com.zalrito.graphql.CreateDateProposalMutation
import com.zalrito.graphql.EnrollInDateInputMutation
import com.zalrito.graphql.GetAppConfigQuery
import com.zalrito.graphql.GetDatePairedUsersQuery
import com.zalrito.graphql.GetDateProposalAvailabilityQuery
import com.zalrito.graphql.GetDateProposalsQuery
import com.zalrito.graphql.GetDateUnfinishedProposalQuery
import com.zalrito.graphql.SaveDateInteractionMutation
import com.zalrito.graphql.UnenrollFromDateMutation
import com.zalrito.graphql.type.AcceptDateProposalInput
import com.zalrito.graphql.type.CancelDateInput
import com.zalrito.graphql.type.CancelDateProposalInput
import com.zalrito.graphql.type.CreateDateProposalInput
import com.zalrito.graphql.type.DateActivityType
import com.zalrito.graphql.type.DateCancellationReason
import com.zalrito.graphql.type.DateInteractionEvent
import com.zalrito.graphql.type.DateVenueInput
import com.zalrito.graphql.type.EnrollInDateInput
import com.zalrito.graphql.type.ProposedTimeInput
import com.zalrito.graphql.type.ProposedTimeStatus
import com.zalrito.shared.Result
import com.apollographql.apollo.api.Optional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every override except getTabs wraps its body in a try block. Any exception thrown there,
 * including the NullPointerException from a `!!` on a null argument, comes back as Result.Error
 * with a null second argument rather than being thrown to the caller.
 */
class DateAtEightDataSourceImpl(
    private val apollo: ApolloClient
) : DateAtEightDataSource {
    /**
     * activityTime and neighbourhood are sent exactly as given, with no checks. The Boolean result
     * is the server's enrollInDate field.
     */
    override suspend fun enroll(
        activityType: DateActivityType,
        activityTime: String,
        neighbourhood: String
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val response = apollo.mutation(
                EnrollInDateInputMutation(
                    EnrollInDateInput(
                        activity_type = activityType,
                        activity_time = activityTime,
                        neighbourhood = neighbourhood
                    )
                )
            ).execute()
            // If getSuccessData yields null, the Elvis operator falls through to
            // response.failure(), which builds the error Result from the response. Most methods
            // below follow this same pattern.
            response.getSuccessData()?.let { data -> Result.Success(data.enrollInDate) }
                ?: response.failure()
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    /**
     * This mutation takes no input, so the only way it can fail is through the response or an
     * exception.
     */
    override suspend fun unenroll(): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val response = apollo.mutation(
                UnenrollFromDateMutation()
            ).execute()
            response.getSuccessData()?.let { data -> Result.Success(data.unenrollFromDate) }
                ?: response.failure()
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    /**
     * Returns every DateAtEightTab entry in declaration order. It does no IO, so it skips both the
     * dispatcher switch and the try block.
     */
    override suspend fun getTabs(): Result<List<DateAtEightTab>> {
        return Result.Success(DateAtEightTab.entries.toList())
    }

    override suspend fun getMembers(): Result<List<DateAtEightPairedUser>> = withContext(Dispatchers.IO) {
        try {
            val response = apollo.query(GetDatePairedUsersQuery()).execute()
            // The mapper runs only on success data. Its list is wrapped as Success exactly as
            // returned, so an empty list is a success.
            response.getSuccessData()?.let { data ->
                val members = DatePairedUsersMapper.toDateAtEightPairedUsers(data)
                Result.Success(members)
            } ?: response.failure()
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun getProposals(): Result<List<DateAtEightProposal>> = withContext(Dispatchers.IO) {
        try {
            val response = apollo.query(GetDateProposalsQuery()).execute()
            response.getSuccessData()?.let { data ->
                val proposals = DateProposalsMapper.toDateAtEightProposals(data)
                Result.Success(proposals)
            } ?: response.failure()
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    /**
     * The Boolean returned here is the is_date_match field from the interaction response, not a
     * flag for whether the call went through. unmatchDate and acceptDate send the same mutation
     * and differ only in the event.
     */
    override suspend fun rejectDate(uuid: String): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val response = apollo.mutation(
                SaveDateInteractionMutation(
                    uuid,
                    DateInteractionEvent.SKIP
                )
            ).execute()
            response.getSuccessData()?.let { data ->
                Result.Success(data.saveDateInteraction.is_date_match)
            } ?: response.failure()
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    /**
     * The UNMATCH event goes through the same interaction mutation as rejectDate.
     */
    override suspend fun unmatchDate(uuid: String): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val response = apollo.mutation(
                SaveDateInteractionMutation(
                    uuid,
                    DateInteractionEvent.UNMATCH
                )
            ).execute()
            response.getSuccessData()?.let { data ->
                Result.Success(data.saveDateInteraction.is_date_match)
            } ?: response.failure()
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    /**
     * The DATE event goes through the same interaction mutation. Its is_date_match value tells the
     * caller whether this acceptance produced a match.
     */
    override suspend fun acceptDate(uuid: String): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val response = apollo.mutation(
                SaveDateInteractionMutation(
                    uuid,
                    DateInteractionEvent.DATE
                )
            ).execute()
            response.getSuccessData()?.let { data ->
                Result.Success(data.saveDateInteraction.is_date_match)
            } ?: response.failure()
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun getProposalAvailability(inviteeUuid: String?): Result<DateAtEightProposalAvailability> = withContext(Dispatchers.IO) {
        try {
            // The parameter is nullable, but `!!` requires it. A null inviteeUuid throws before
            // any request is sent and is returned as Result.Error.
            val response = apollo.query(GetDateProposalAvailabilityQuery(inviteeUuid!!)).execute()
            response.getSuccessData()?.let { data ->
                val availability = DateAtEightProposalAvailabilityMapper.toDateAtEightProposalAvailability(data)
                Result.Success(availability)
            } ?: response.failure()
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun createDateProposal(
        inviteeUuid: String?,
        venueName: String?,
        venueAddress: String?,
        venueTimezone: String?,
        proposedTimes: List<ProposedDay>
    ): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            // Converts the picked days before the request is built, so only the filtered and
            // mapped times reach the mutation.
            val offeredTimes = proposedTimes.asProposedTimeInput()
            // The invitee and all three venue fields are force-unwrapped. If any one is null, the
            // whole call ends as Result.Error and the mutation is never executed.
            val response = apollo.mutation(
                CreateDateProposalMutation(
                    CreateDateProposalInput(
                        inviteeUuid!!,
                        DateVenueInput(
                            venueName!!,
                            venueAddress!!,
                            venueTimezone!!
                        ),
                        offeredTimes
                    )
                )
            ).execute()
            // Resolves the response in three steps. Success data becomes
            // Success(createDateProposal). Otherwise, if DateProposalException.from recognises the
            // response's error codes, that exception is returned. Only when it returns null does
            // the generic failure() apply.
            response.getSuccessData()?.let { data ->
                Result.Success(data.createDateProposal)
            } ?: DateProposalException.from(response.getErrorCodes())?.let { exception ->
                Result.Error(exception, null)
            } ?: response.failure()
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun getAppConfig(): Result<ICAppConfig> = withContext(Dispatchers.IO) {
        try {
            val response = apollo.query(GetAppConfigQuery()).execute()
            // The config mapper runs only on success data. Any other response goes to failure().
            response.getSuccessData()?.let { data ->
                val config = DateAtEightConfigMapper.toConfig(data)
                Result.Success(config)
            } ?: response.failure()
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun getUnfinishedProposal(): Result<DateAtEightPairedUser> = withContext(Dispatchers.IO) {
        try {
            val response = apollo.query(GetDateUnfinishedProposalQuery()).execute()
            // If the mapper returns null, the inner let also yields null. The Elvis operator then
            // reports response.failure() even though the response carried data.
            response.getSuccessData()?.let { data ->
                val unfinished = DatePairedUsersMapper.toDateAtEightPairedUser(data)
                unfinished?.let { Result.Success(it) }
            } ?: response.failure()
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    /**
     * The day's date is sent as its toString() form and its time is sent unchanged. These are the
     * same conversions asProposedTimeInput uses.
     */
    override suspend fun acceptProposal(uuid: String, day: ProposedDay): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val response = apollo.mutation(
                AcceptDateProposalMutation(
                    AcceptDateProposalInput(
                        uuid,
                        day.date.toString(),
                        day.time
                    )
                )
            ).execute()
            // There is no failure path here. A response without data gives Success(false), so
            // callers cannot tell a rejected mutation from an error response.
            val result = response.data?.acceptDateProposal ?: false
            Result.Success(result)
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun cancelProposal(uuid: String): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            val response = apollo.mutation(
                CancelDateProposalMutation(
                    CancelDateProposalInput(
                        uuid
                    )
                )
            ).execute()
            // As in acceptProposal, missing data becomes Success(false), not Result.Error.
            val result = response.data?.cancelDateProposal ?: false
            Result.Success(result)
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    override suspend fun cancelDate(uuid: String, reason: DateAtEightCancelReason, text: String): Result<Boolean> = withContext(Dispatchers.IO) {
        try {
            // Maps each app-side reason to the GraphQL reason of the same name, one to one.
            // Because the when is used as an expression, adding a DateAtEightCancelReason value
            // without a branch here stops the build.
            val cancelReason = when (reason) {
                DateAtEightCancelReason.NOT_INTERESTED -> DateCancellationReason.NOT_INTERESTED
                DateAtEightCancelReason.CHANGE_OF_PLANS -> DateCancellationReason.CHANGE_OF_PLANS
                DateAtEightCancelReason.NOT_COMFORTABLE -> DateCancellationReason.NOT_COMFORTABLE
                DateAtEightCancelReason.DECIDED_NOT_TO_MEET -> DateCancellationReason.DECIDED_NOT_TO_MEET
                DateAtEightCancelReason.DIFFERENT_ARRANGEMENT -> DateCancellationReason.DIFFERENT_ARRANGEMENT
                DateAtEightCancelReason.OTHER -> DateCancellationReason.OTHER
            }
            val response = apollo.mutation(
                CancelDateMutation(
                    CancelDateInput(
                        uuid,
                        cancelReason,
                        Optional.presentIfNotNull(text)
                    )
                )
            ).execute()
            val result = response.data?.cancelDate ?: false
            Result.Success(result)
        } catch (e: Exception) {
            Result.Error(e, null)
        }
    }

    // Only picked days are sent: available ones as offered, the others as unavailable.
    private fun List<ProposedDay>.asProposedTimeInput(): List<ProposedTimeInput> {
        // Days in state Blocked or None are dropped. Every remaining day becomes one input
        // carrying its date string and time. For example, the three states Available, None and
        // Blocked produce a single input, marked OFFERED.
        return this.filter { it.state != ProposedDayState.Blocked && it.state != ProposedDayState.None }
            .map { day ->
                ProposedTimeInput(
                    day.date.toString(),
                    day.time,
                    when (day.state) {
                        // Only Available maps to OFFERED. Any other state that gets past the
                        // filter is sent as UNAVAILABLE.
                        ProposedDayState.Available -> ProposedTimeStatus.OFFERED
                        else -> ProposedTimeStatus.UNAVAILABLE
                    }
                )
            }
    }
}
