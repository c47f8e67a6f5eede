/*
 * Lists the fields of a proposal availability fragment: a non-null date and an optional scheduled
 * date object whose only requested field is scheduled_with.
 */
package com.zalrito.graphql.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.Date
import com.zalrito.graphql.type.DateScheduledDate
import com.zalrito.graphql.type.GraphQLString

object DateProposalAvailabilityFieldsSelections {
  private val __scheduled_date: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "scheduled_with",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * scheduled_date has no notNull(), so the whole object may be absent, yet when it is present its
   * scheduled_with must be set.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "scheduled_date",
      type = DateScheduledDate.type
    ).selections(__scheduled_date)
    .build(),
    CompiledField.Builder(
      name = "date",
      type = Date.type.notNull()
    ).build()
  )
}
