/*
 * Input object pairing an untyped date and time with a ProposedTimeStatus.
 */
package com.zalrito.graphql.type

data class ProposedTimeInput(
  val date: Any,
  val time: Any,
  val status: ProposedTimeStatus,
)
