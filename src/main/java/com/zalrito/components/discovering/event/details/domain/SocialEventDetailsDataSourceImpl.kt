/*
 * Loads social event details and applies for or leaves attendance through the Apollo GraphQL
 * client, turning each response into a Result. Every method runs its request on the IO dispatcher
 * and converts any thrown exception into Result.Error. A details response is checked for an
 * unauthorized error first and mapped when socialEvent is present. Otherwise a NOT_FOUND field
 * error becomes SocialEventDetailsNotFoundException. All remaining failures are handed to
 * response.failure().
 */
package com.zalrito.components.discovering.event.details.domain

import com.apollographql.apollo.ApolloClient
import com.zalrito.components.discovering.event.details.data.SocialEventAttendanceStatus
import com.zalrito.components.discovering.event.details.data.SocialEventDetails
import com.zalrito.components.discovering.event.details.data.SocialEventDetailsMapper
import com.zalrito.coregraphql.failure
import com.zalrito.coregraphql.getFieldErrors
import com.zalrito.coregraphql.getSuccessData
import com.zalrito.coregraphql.isUnauthorized
import com.zalrito.graphql.ApplyForSocialEventAttendanceMutation
import com.zalrito.graphql.GetEventDetailsQuery
import com.zalrito.graphql.LeaveSocialEventAttendanceMutation
import com.zalrito.shared.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SocialEventDetailsDataSourceImpl(private val apollo: ApolloClient) :
    SocialEventDetailsDataSource {

    override suspend fun getEventDetails(eventId: Int): Result<SocialEventDetails> =
        withContext(Dispatchers.IO) {
            try {
                val response = apollo.query(
                    GetEventDetailsQuery(id = eventId)
                ).execute()

                // Only the presence of socialEvent is checked here, but the mapper gets the whole
                // response data, so the !! below cannot fail once this is non-null.
                val eventData = response.data?.socialEvent

                when {
                    // Being first, the unauthorized check wins even when socialEvent also came
                    // back.
                    response.isUnauthorized() -> return@withContext response.failure()
                    eventData != null -> {
                        return@withContext Result.Success(
                            SocialEventDetailsMapper.toSocialEventDetails(
                                response.data!!
                            )
                        )
                    }
                    else -> {
                        // A NOT_FOUND classification on any field error counts, whichever field it
                        // belongs to.
                        val hasNotFoundError = response.getFieldErrors()
                            .find { it.classification == NOT_FOUND } != null
                        if (hasNotFoundError)
                            return@withContext Result.Error(
                                exception = SocialEventDetailsNotFoundException()
                            )
                    }
                }
                // Reached only when socialEvent is missing and no NOT_FOUND field error exists.
                return@withContext response.failure()
            } catch (e: Exception) {
                // Errors thrown by execute() or the mapper end up here instead of propagating to
                // the caller.
                Result.Error(exception = e)
            }
        }

    override suspend fun applyForAttendance(eventId: Int): Result<SocialEventAttendanceStatus> =
        withContext(Dispatchers.IO) {
            try {
                val response = apollo.mutation(
                    ApplyForSocialEventAttendanceMutation(eventId = eventId)
                ).execute()

                when (val successData = response.getSuccessData()) {
                    // A null from getSuccessData() leaves the error reporting to failure().
                    null -> response.failure()
                    else -> {
                        // A status the mapper cannot translate gives null, which becomes an
                        // IllegalStateException error rather than a success.
                        SocialEventDetailsMapper.toSocialEventAttendanceStatus(
                            successData.applyForSocialEventAttendance.application_status
                        )?.let {
                            Result.Success(
                                it
                            )
                        }
                            ?: Result.Error(exception = IllegalStateException("Unknown application status"))
                    }
                }

            } catch (e: Exception) {
                Result.Error(exception = e)
            }
        }


    override suspend fun leaveAttendance(eventId: Int): Result<Boolean> =
        withContext(Dispatchers.IO) {
            try {
                val response = apollo.mutation(
                    LeaveSocialEventAttendanceMutation(eventId = eventId)
                ).execute()

                // The Boolean is passed through as is, so Success(false) is possible; only a null
                // field goes to failure().
                when (val status = response.getSuccessData()?.leaveSocialEventAttendance) {
                    null -> response.failure()
                    else -> Result.Success(status)
                }

            } catch (e: Exception) {
                Result.Error(exception = e)
            }
        }

    private companion object {
        /**
         * Matched against each field error's classification in getEventDetails.
         */
        const val NOT_FOUND = "NOT_FOUND"
    }

}
