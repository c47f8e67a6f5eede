/*
 * Selects applyForSocialEventAttendance, taking its eventId argument from the eventId operation
 * variable. Unlike the Boolean mutations, the result is an object. __applyForSocialEventAttendance
 * supplies its two fields and must be declared above __root, where it is passed to selections.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.GraphQLInt
import com.zalrito.graphql.type.Mutation
import com.zalrito.graphql.type.SocialEventAttendanceResult
import com.zalrito.graphql.type.SocialEventAttendanceStatus

object ApplyForSocialEventAttendanceMutationSelections {
  /**
   * Both fields carry notNull, so every result of this mutation is expected to hold an event id
   * and an application status.
   */
  private val __applyForSocialEventAttendance: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "event_id",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "application_status",
      type = SocialEventAttendanceStatus.type.notNull()
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "applyForSocialEventAttendance",
      type = SocialEventAttendanceResult.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__applyForSocialEventAttendance_eventId)
        .value(CompiledVariable("eventId")).build()
    )).selections(__applyForSocialEventAttendance).build()
  )
}
