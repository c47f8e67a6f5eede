/*
 * Selects the acceptDateProposal mutation field, a required Boolean with no sub-selections, and
 * binds its single schema argument to the operation variable named input. The string given to
 * CompiledVariable must match the variable name the operation declares.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.GraphQLBoolean
import com.zalrito.graphql.type.Mutation

object AcceptDateProposalMutationSelections {
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "acceptDateProposal",
      type = GraphQLBoolean.type.notNull()
    ).arguments(listOf(
      CompiledArgument.Builder(Mutation.__acceptDateProposal_input)
        .value(CompiledVariable("input")).build()
    )).build()
  )
}
