/*
 * Lists the actions a proposal-response screen can send as a sealed hierarchy, so a when
 * expression over them can be exhaustive. Data objects carry no payload; the data classes carry
 * the day, the proposal or a callback the handler receives.
 */
package com.zalrito.dateateight.propose.respond

import com.zalrito.dateateight.data.DateAtEightProposal
import com.zalrito.dateateight.propose.ProposedDay

sealed interface RespondToProposalIntent {
    data class SelectProposedDay(
        val proposedDay: ProposedDay,
    ) : RespondToProposalIntent

    /**
     * Lambdas compare by reference, so two instances with different callbacks are never equal,
     * unlike the data objects.
     */
    data class AcceptDateProposal(
        val callback: () -> Unit,
    ) : RespondToProposalIntent

    data object AddToCalendar : RespondToProposalIntent

    data object ProposeAlternative : RespondToProposalIntent

    data object ContinueProposal : RespondToProposalIntent

    data object OpenMenu : RespondToProposalIntent

    data class OpenProfile(
        val proposal: DateAtEightProposal,
    ) : RespondToProposalIntent

    data object ShowUnmatchDialog : RespondToProposalIntent

    data class UnmatchProposal(
        val callback: () -> Unit,
    ) : RespondToProposalIntent

    data object DismissCoinSheet : RespondToProposalIntent
}
