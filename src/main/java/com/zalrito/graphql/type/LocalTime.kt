/*
 * Declares the GraphQL custom scalar LocalTime, mapped to the Kotlin type kotlin.Any.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.CustomScalarType

class LocalTime {
  companion object {
    val type: CustomScalarType = CustomScalarType("LocalTime", "kotlin.Any")
  }
}
