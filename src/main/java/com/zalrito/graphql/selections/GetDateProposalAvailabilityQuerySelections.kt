/*
 * Selects dateProposalAvailability for the invitee given by the inviteeUuid variable, and under it
 * the busy_dates list. Each busy date item selects __typename and an inline fragment on
 * DateBusyDate whose fields come from DateProposalAvailabilityFieldsSelections.__root. The three
 * lists are built inner to outer in declaration order: __busy_dates, then
 * __dateProposalAvailability, then __root.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.fragment.selections.DateProposalAvailabilityFieldsSelections
import com.zalrito.graphql.type.DateBusyDate
import com.zalrito.graphql.type.DateProposalAvailability
import com.zalrito.graphql.type.GraphQLString
import com.zalrito.graphql.type.Query

object GetDateProposalAvailabilityQuerySelections {
  private val __busy_dates: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "DateBusyDate",
      possibleTypes = listOf("DateBusyDate")
    ).selections(
      selections = DateProposalAvailabilityFieldsSelections.__root
    ).build()
  )

  /**
   * busy_dates is [DateBusyDate!]!: the list is required and so is every entry, so having no busy
   * dates can only appear as an empty list.
   */
  private val __dateProposalAvailability: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "busy_dates",
      type = DateBusyDate.type.notNull().list().notNull()
    ).selections(__busy_dates).build()
  )

  /**
   * The argument definition comes from Query.__dateProposalAvailability_inviteeUuid, and its value
   * is read from the operation variable named inviteeUuid.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "dateProposalAvailability",
      type = DateProposalAvailability.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Query.__dateProposalAvailability_inviteeUuid)
        .value(CompiledVariable("inviteeUuid")).build()
    )).selections(__dateProposalAvailability).build()
  )
}
