/*
 * Describes the saveUserInteraction mutation as Apollo compiled selections. The field returns a
 * non-null Boolean scalar, so there is no nested selection list; only arguments are attached. Five
 * operation variables are bound to the matching Mutation argument descriptors.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.GraphQLBoolean
import com.zalrito.graphql.type.Mutation

object SaveMemberInteractionMutationSelections {
    /**
     * Variable names and schema argument names can differ: the variable likesEventPayload feeds
     * the argument likes_event_payload. Changing a variable name here requires the same change in
     * the operation's variable declarations.
     */
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "saveUserInteraction",
            type = GraphQLBoolean.type.notNull()
        )
            .arguments(listOf(
                CompiledArgument.Builder(Mutation.__saveUserInteraction_conversion)
                    .value(CompiledVariable("conversion")).build(),
                CompiledArgument.Builder(Mutation.__saveUserInteraction_interaction)
                    .value(CompiledVariable("interaction")).build(),
                CompiledArgument.Builder(Mutation.__saveUserInteraction_likes_event_payload)
                    .value(CompiledVariable("likesEventPayload")).build(),
                CompiledArgument.Builder(Mutation.__saveUserInteraction_source)
                    .value(CompiledVariable("source")).build(),
                CompiledArgument.Builder(Mutation.__saveUserInteraction_uuid)
                    .value(CompiledVariable("uuid")).build()
            ))
            .build()
    )
}
