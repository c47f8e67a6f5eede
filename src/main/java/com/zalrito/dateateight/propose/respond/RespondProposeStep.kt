/*
 * Six steps of the respond flow; their ordinals follow declaration order.
 */
package com.zalrito.dateateight.propose.respond

enum class RespondProposeStep {
    Confirmation,
    Overview,
    AlternativeAvailability,
    AlternativePlace,
    Result,
    CounterProposal
}
