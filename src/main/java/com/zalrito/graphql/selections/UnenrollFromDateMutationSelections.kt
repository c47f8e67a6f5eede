/*
 * Describes the unenrollFromDate mutation, which takes no arguments and returns a non-null
 * Boolean, so it has no nested selections.
 */
package com.zalrito.graphql.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull
import com.zalrito.graphql.type.GraphQLBoolean

object UnenrollFromDateMutationSelections {
    val __root: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "unenrollFromDate",
            type = GraphQLBoolean.type.notNull()
        )
            .build()
    )
}
