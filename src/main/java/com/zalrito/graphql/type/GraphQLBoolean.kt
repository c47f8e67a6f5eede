package com.zalrito.graphql.type

import com.apollographql.apollo.api.CustomScalarType

/**
 * The `Boolean` scalar type represents `true` or `false`.
 */
class GraphQLBoolean {
    companion object {
        /**
         * The name must stay "Boolean" to match the built-in GraphQL scalar.
         */
        val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
    }
}
