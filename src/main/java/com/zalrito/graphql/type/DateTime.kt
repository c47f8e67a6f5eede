/*
 * Declares the DateTime custom scalar, whose values map to kotlin.Any.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.CustomScalarType

class DateTime {
    companion object {
        val type: CustomScalarType = CustomScalarType("DateTime", "kotlin.Any")
    }
}
