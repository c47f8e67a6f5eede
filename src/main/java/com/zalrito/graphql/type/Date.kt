/*
 * Declares the Date custom scalar, whose Kotlin-side type is kotlin.Any.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.CustomScalarType

class Date() {
  companion object {
    val type: CustomScalarType = CustomScalarType("Date", "kotlin.Any")
  }
}
