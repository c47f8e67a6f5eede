/*
 * Describes a mutation whose single root field takes the eventId variable and returns a non-null
 * boolean, with no nested selections.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.GraphQLBoolean
import com.zalrito.graphql.type.Mutation

public object LeaveSocialEventAttendanceMutationSelections {
  /**
   * A scalar result needs no selections() call, so this one field is the whole tree.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "leaveSocialEventAttendance",
      type =
          GraphQLBoolean.type.notNull()
    )
    .arguments(listOf(
      CompiledArgument.Builder(Mutation.__leaveSocialEventAttendance_eventId)
      .value(CompiledVariable(name = "eventId"))
      .build()
    ))
    .build()
  )
}
