package com.zalrito.graphql.type

/**
 * Input for canceling a proposal
 */
data class CancelDateProposalInput(
  val proposal_id: String,
)
