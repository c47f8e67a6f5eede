package com.zalrito.graphql.type

/**
 * Input for creating a date proposal
 */
data class CreateDateProposalInput(
  val invitee_id: String,
  val venue: DateVenueInput,
  val proposed_times: List<ProposedTimeInput>,
)
