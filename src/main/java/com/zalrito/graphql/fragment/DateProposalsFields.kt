/*
 * Holds the fields selected for a date proposal as an implementation of DateProposal.Data: its id,
 * direction, member, venue, proposed times and expiry, with expires_at typed Any so it holds
 * whatever value was decoded.
 */
package com.zalrito.graphql.fragment

import com.zalrito.graphql.type.DateProposal
import com.zalrito.graphql.type.DateProposalDirection

data class DateProposalsFields(
  val id: String,
  val direction: DateProposalDirection,
  val member: DateProposalsFields.Member,
  val venue: DateProposalsFields.Venue,
  val proposed_times: List<DateProposalsFields.Proposed_time>,
  val expires_at: Any,
) : DateProposal.Data {
  data class Member(
    val id: String,
    val uuid: String,
    val name: String,
    val age: Int?,
    val city: String?,
    val admin_city: String?,
    val photo: String?,
    val big_photo: String?,
    val photos: List<String>,
    val job_title: String?,
  )

  data class Venue(
    val name: String,
    val address: String,
    val timezone: String,
  )

  /**
   * Each proposed time keeps its __typename next to the nested DateProposedTimeFields fragment it
   * carries.
   */
  data class Proposed_time(
    val __typename: String,
    val dateProposedTimeFields: DateProposedTimeFields,
  )
}
