/*
 * Describes, for the Apollo runtime, the response shape of the date-restrictions query: one
 * required root object whose only selected child is a nullable string.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.DateRestrictions
import com.zalrito.graphql.type.GraphQLString

public object GetDateRestrictionsQuerySelections {
  private val dateRestrictionsSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unfinished_proposal_name",
      type = GraphQLString.type
    )
    .build()
  )

  /**
   * Declared after its child list because the object's properties initialize top to bottom; in the
   * reverse order the builder would receive a null child list.
   */
  private val rootSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "dateRestrictions",
      type = DateRestrictions.type.notNull()
    )
    .selections(dateRestrictionsSelections)
    .build()
  )

  public val __root: List<CompiledSelection>
    get() = rootSelections
}
