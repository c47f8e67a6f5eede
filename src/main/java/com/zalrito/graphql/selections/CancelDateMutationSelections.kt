/*
 * Selects the cancelDate mutation field, a required Boolean with no sub-selections. Its one
 * argument is bound by name to the operation variable input, so renaming that variable means
 * changing the string here too.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.GraphQLBoolean
import com.zalrito.graphql.type.Mutation

object CancelDateMutationSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cancelDate",
      type = GraphQLBoolean.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__cancelDate_input)
        .value(CompiledVariable("input")).build()
    )).build()
  )
}
