/*
 * Selects the createDateProposal mutation field, a required Boolean with no sub-selections. Its
 * one schema argument is bound to the operation variable input, so that string must match the
 * variable the operation declares.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.GraphQLBoolean
import com.zalrito.graphql.type.Mutation

object CreateDateProposalMutationSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "createDateProposal",
      type = GraphQLBoolean.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__createDateProposal_input)
        .value(CompiledVariable("input")).build()
    )).build()
  )
}
