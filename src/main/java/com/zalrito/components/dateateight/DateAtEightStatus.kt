/*
 * Maps the widget state reported by the GraphQL schema, plus optional seconds, proposer and pairs,
 * onto one sealed status value for the widget. The companion's from function picks the case: it
 * replaces missing seconds with zero, but throws when a state's required payload is absent.
 */
package com.zalrito.components.dateateight

import com.zalrito.dateateight.data.DateAtEightPairedUser
import com.zalrito.graphql.type.DateWidgetState
import com.zalrito.shared.models.member.MemberUser

sealed interface DateAtEightStatus {
    data object Loading : DateAtEightStatus
    data object Initial : DateAtEightStatus
    data class Empty(val remainingSeconds: Int) : DateAtEightStatus
    data class NewPair(val users: List<DateAtEightPairedUser>) : DateAtEightStatus
    data class IncomingProposal(
        val remainingSeconds: Int,
        val proposer: MemberUser
    ) : DateAtEightStatus

    companion object {
        fun from(
            state: DateWidgetState,
            seconds: Int?,
            proposer: MemberUser?,
            pairs: List<DateAtEightPairedUser>?
        ): DateAtEightStatus {
            return when (state) {
                // UNKNOWN__ is the generated fallback for enum values the client does not
                // recognise, and it is shown as Loading rather than failing.
                DateWidgetState.UNKNOWN__ -> Loading
                DateWidgetState.INITIAL -> Initial
                DateWidgetState.EMPTY -> {
                    val remainingSeconds = seconds ?: 0
                    Empty(remainingSeconds)
                }
                // A null pairs list throws here, and the data source's catch then turns that
                // exception into Result.Error.
                DateWidgetState.NEW_PAIRS -> NewPair(
                    pairs ?: throw IllegalArgumentException("Somehow NEW_DATE has no pairs")
                )
                DateWidgetState.INCOMING_PROPOSAL -> {
                    val remainingSeconds = seconds ?: 0
                    IncomingProposal(
                        remainingSeconds,
                        proposer
                            ?: throw IllegalArgumentException("Somehow INCOMING_PROPOSAL has no proposer")
                    )
                }
            }
        }
    }
}
