/*
 * Extension helpers that turn an Apollo response into app values: data only when no GraphQL errors
 * are listed, a Result.Error for failures, and error details read from each error's extensions
 * map.
 */
package com.zalrito.coregraphql

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Operation
import com.zalrito.shared.Result

fun <D : Operation.Data> ApolloResponse<D>.getSuccessData(): D? {
    // A response carrying both data and errors counts as failed, so partial data is dropped.
    if (errors?.isNotEmpty() == true) return null
    return data
}

fun <T> ApolloResponse<*>.failure(): Result<T> {
    val throwable = exception
        ?: Exception(errors?.joinToString { it.message } ?: "Empty GraphQL response")
    return Result.Error(throwable, null)
}

fun ApolloResponse<*>.getFieldErrors(): List<GraphQLFieldError> {
    return errors.orEmpty().map { error ->
        GraphQLFieldError(
            classification = error.extensions?.get("classification") as? String,
            path = error.path.orEmpty().map { it.toString() }
        )
    }
}

fun ApolloResponse<*>.getErrorCodes(): List<String> {
    return errors.orEmpty().mapNotNull { it.extensions?.get("code") as? String }
}

fun ApolloResponse<*>.isUnauthorized(): Boolean {
    // Checks only the classification extension, not the code that getErrorCodes reads.
    return getFieldErrors().any { it.classification == "UNAUTHORIZED" }
}
