package com.zalrito.coregraphql

/** A GraphQL error reduced to its classification and path. */
data class GraphQLFieldError(
    val classification: String?,
    val path: List<String>
)
