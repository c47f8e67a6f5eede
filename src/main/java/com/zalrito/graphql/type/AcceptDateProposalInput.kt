package com.zalrito.graphql.type

/**
 * Input for accepting a date proposal
 */
data class AcceptDateProposalInput(
  val proposal_id: String,
  val date: Any,
  val time: Any,
)
