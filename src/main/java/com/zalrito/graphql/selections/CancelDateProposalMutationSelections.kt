/*
 * Selects the cancelDateProposal mutation field, a required Boolean with no sub-selections. Its
 * single argument takes its value from the operation variable named input, and the two names must
 * stay in step.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.GraphQLBoolean
import com.zalrito.graphql.type.Mutation

object CancelDateProposalMutationSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "cancelDateProposal",
      type = GraphQLBoolean.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__cancelDateProposal_input)
        .value(CompiledVariable("input")).build()
    )).build()
  )
}
