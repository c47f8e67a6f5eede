/*
 * Runs the widget query through Apollo on the IO dispatcher and turns the response into a
 * DateAtEightStatus. Paired users and the incoming proposer are each mapped to MemberUser, with a
 * missing age becoming zero and a missing photo or big photo becoming an empty string. The raw
 * state, seconds, proposer and pairs then go to DateAtEightStatus.from, which picks the case.
 */
package com.zalrito.components.dateateight

import com.apollographql.apollo.ApolloClient
import com.zalrito.coregraphql.failure
import com.zalrito.coregraphql.getSuccessData
import com.zalrito.dateateight.data.DateAtEightPairedUser
import com.zalrito.graphql.GetDateWidgetQuery
import com.zalrito.shared.Result
import com.zalrito.shared.models.member.MemberUser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DateAtEightWidgetDataSourceImpl(
    private val apollo: ApolloClient
) : DateAtEightWidgetDataSource {
    override suspend fun getWidget(): Result<DateAtEightStatus> {
        return withContext(Dispatchers.IO) {
            try {
                val apolloResponse = apollo
                    .query(GetDateWidgetQuery())
                    .execute()

                // When getSuccessData yields null, the labelled return leaves the withContext
                // block early with whatever failure() builds for this response.
                val data: GetDateWidgetQuery.Data = apolloResponse.getSuccessData()
                    ?: return@withContext apolloResponse.failure()

                val proposer = data.dateWidget.incoming_proposal?.proposer
                // Pairs stays null when paired_users is null, and from rejects that only in the
                // NEW_PAIRS state.
                val pairs = data.dateWidget.paired_users?.map {
                    // The activity time is cast with as?, so any value that is not a String
                    // becomes an empty string instead of throwing.
                    DateAtEightPairedUser(
                        user = MemberUser(
                            id = it.datePairedUsersFields.user.id,
                            uuid = it.datePairedUsersFields.user.uuid,
                            name = it.datePairedUsersFields.user.name,
                            age = it.datePairedUsersFields.user.age ?: 0,
                            photo = it.datePairedUsersFields.user.photo ?: "",
                            bigPhoto = it.datePairedUsersFields.user.big_photo ?: "",
                            photos = it.datePairedUsersFields.user.photos,
                            jobTitle = it.datePairedUsersFields.user.job_title,
                            likesEventPayload = ""
                        ),
                        activityType = it.datePairedUsersFields.activity_type,
                        activityTime = it.datePairedUsersFields.activity_time as? String ?: "",
                        neighbourhood = it.datePairedUsersFields.neighbourhood
                    )
                }
                Result.Success(
                    DateAtEightStatus.from(
                        data.dateWidget.state,
                        data.dateWidget.seconds_remaining,
                        proposer?.let {
                            MemberUser(
                                id = it.id,
                                uuid = it.uuid,
                                name = it.name,
                                age = it.age ?: 0,
                                photo = it.photo ?: "",
                                bigPhoto = it.big_photo ?: "",
                                photos = it.photos,
                                jobTitle = it.job_title,
                                likesEventPayload = ""
                            )
                        },
                        pairs
                    )
                )
            } catch (error: Exception) {
                // Catching Exception also covers the IllegalArgumentException that from throws, so
                // callers receive it as Result.Error.
                Result.Error(error, null)
            }
        }
    }
}
