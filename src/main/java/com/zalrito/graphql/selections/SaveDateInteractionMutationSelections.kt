/*
 * Describes the saveDateInteraction mutation as Apollo compiled selections. __root passes the
 * interaction and uuid variables and nests __saveDateInteraction, so the only field read from the
 * non-null DateInteractionResult is the boolean is_date_match.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.DateInteractionResult
import com.zalrito.graphql.type.GraphQLBoolean
import com.zalrito.graphql.type.Mutation

object SaveDateInteractionMutationSelections {
    /**
     * Must stay above __root, since __root reads it while the object initialises. Add further
     * result fields here.
     */
    private val __saveDateInteraction = listOf(
        CompiledField.Builder(
            name = "is_date_match",
            type = GraphQLBoolean.type.notNull()
        )
            .build()
    )

    /**
     * Arguments map directly to the Mutation descriptors. Each variable name here must match the
     * operation's variables.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "saveDateInteraction",
            type = DateInteractionResult.type.notNull()
        )
            .arguments(listOf(
                CompiledArgument.Builder(Mutation.__saveDateInteraction_interaction)
                    .value(CompiledVariable("interaction")).build(),
                CompiledArgument.Builder(Mutation.__saveDateInteraction_uuid)
                    .value(CompiledVariable("uuid")).build()
            ))
            .selections(__saveDateInteraction)
            .build()
    )
}
