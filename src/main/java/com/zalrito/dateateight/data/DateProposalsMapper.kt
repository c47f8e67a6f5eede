/*
 * Converts the date proposals query result into DateAtEightProposal objects, copying member,
 * venue, expiry and proposed times. A null proposals list gives an empty list. Proposals whose
 * direction is the generated UNKNOWN__ value are dropped. Each proposed time becomes a ProposedDay
 * that is Available only when its status is OFFERED. Member fields fall back as in the paired-user
 * mapping: age 0, empty photo strings and an empty likesEventPayload.
 */
package com.zalrito.dateateight.data

import com.zalrito.dateateight.propose.ProposedDay
import com.zalrito.dateateight.propose.ProposedDayState
import com.zalrito.graphql.GetDateProposalsQuery
import com.zalrito.graphql.type.DateProposalDirection
import com.zalrito.graphql.type.ProposedTimeStatus
import com.zalrito.shared.models.member.MemberUser
import java.time.LocalDate

object DateProposalsMapper {

    /**
     * mapNotNull keeps the server order of the proposals that survive the direction and time
     * filtering.
     */
    fun toDateAtEightProposals(data: GetDateProposalsQuery.Data): List<DateAtEightProposal> {
        return data.dateProposals?.mapNotNull { dateProposal ->
            val direction = when (dateProposal.dateProposalsFields.direction) {
                DateProposalDirection.INCOMING -> DateAtEightProposalDirection.INCOMING
                DateProposalDirection.OUTGOING -> DateAtEightProposalDirection.OUTGOING
                // UNKNOWN__ is the generated catch-all for enum values the client schema does not
                // know, so such proposals are skipped rather than guessed.
                DateProposalDirection.UNKNOWN__ -> return@mapNotNull null
            }
            DateAtEightProposal(
                id = dateProposal.dateProposalsFields.id,
                direction = direction,
                member = MemberUser(
                    id = dateProposal.dateProposalsFields.member.id,
                    uuid = dateProposal.dateProposalsFields.member.uuid,
                    name = dateProposal.dateProposalsFields.member.name,
                    age = dateProposal.dateProposalsFields.member.age ?: 0,
                    photo = dateProposal.dateProposalsFields.member.photo ?: "",
                    photos = dateProposal.dateProposalsFields.member.photos,
                    bigPhoto = dateProposal.dateProposalsFields.member.big_photo ?: "",
                    jobTitle = dateProposal.dateProposalsFields.member.job_title,
                    likesEventPayload = ""
                ),
                venue = DateAtEightProposalVenue(
                    name = dateProposal.dateProposalsFields.venue.name,
                    address = dateProposal.dateProposalsFields.venue.address,
                    timezone = dateProposal.dateProposalsFields.venue.timezone
                ),
                expiresAt = when (val value = dateProposal.dateProposalsFields.expires_at) {
                    is String -> value
                    else -> ""
                },
                // Proposed times whose date cannot be parsed are skipped
                proposedTimes = dateProposal.dateProposalsFields.proposed_times.mapNotNull {
                    // A non-String date passes null to LocalDate.parse, which throws, and a string
                    // not in ISO yyyy-MM-dd form throws as well. Both cases land in the catch
                    // below.
                    try {
                        ProposedDay(
                            date = LocalDate.parse(it.dateProposedTimeFields.date as? String),
                            time = it.dateProposedTimeFields.time as? String ?: "",
                            state = if (it.dateProposedTimeFields.status == ProposedTimeStatus.OFFERED) {
                                // Any status other than OFFERED, including unknown values, is
                                // shown as NotAvailable.
                                ProposedDayState.Available
                            } else ProposedDayState.NotAvailable
                        )
                    } catch (e: Exception) {
                        // Because the catch takes any Exception, the entry is dropped instead of
                        // failing the whole proposal.
                        null
                    }
                }
            )
        } ?: emptyList()
    }

}
