/*
 * Defines the selection tree for a date proposal fragment: an id, a direction, the other member's
 * profile, the venue, the list of proposed times and an expiry. Member and venue fields are listed
 * inline in private lists. Proposed times pull in the separate proposed-time fragment's root
 * selections. Each private list is declared before __root, which refers to it during the object's
 * top-to-bottom initialization.
 */
package com.zalrito.graphql.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.DatePairedUserCard
import com.zalrito.graphql.type.DateProposalDirection
import com.zalrito.graphql.type.DateProposedTime
import com.zalrito.graphql.type.DateTime
import com.zalrito.graphql.type.DateVenue
import com.zalrito.graphql.type.GraphQLID
import com.zalrito.graphql.type.GraphQLInt
import com.zalrito.graphql.type.GraphQLString

object DateProposalsFieldsSelections {
  /**
   * Has the same fields as the user selection in the paired-user and member fragments, plus the
   * nullable city and admin_city.
   */
  private val __member: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "uuid",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "age",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "city",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "admin_city",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "photo",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "big_photo",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "photos",
      type = GraphQLString.type.notNull().list().notNull()
    ).build(),
    CompiledField.Builder(
      name = "job_title",
      type = GraphQLString.type
    ).build()
  )

  /**
   * All three venue fields are non-null, so a venue lacking a timezone does not satisfy this
   * selection.
   */
  private val __venue: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "address",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "timezone",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * __typename is requested so a reader can check each element's concrete type against the
   * fragment's condition. Since DateProposedTime is the only possible type, the fragment's date,
   * time and status apply to every element.
   */
  private val __proposed_times: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "DateProposedTime",
      possibleTypes = listOf("DateProposedTime")
    ).selections(DateProposedTimeFieldsSelections.__root)
    .build()
  )

  /**
   * proposed_times is typed [DateProposedTime!]!, so the list itself and every element must be
   * non-null, though the list may be empty.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "direction",
      type = DateProposalDirection.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "member",
      type = DatePairedUserCard.type.notNull()
    ).selections(__member)
    .build(),
    CompiledField.Builder(
      name = "venue",
      type = DateVenue.type.notNull()
    ).selections(__venue)
    .build(),
    CompiledField.Builder(
      name = "proposed_times",
      type = DateProposedTime.type.notNull().list().notNull()
    ).selections(__proposed_times)
    .build(),
    CompiledField.Builder(
      name = "expires_at",
      type = DateTime.type.notNull()
    ).build()
  )
}
