/*
 * Maps the GraphQL enum ProposedTimeStatus, either OFFERED or UNAVAILABLE, to Kotlin, with
 * UNKNOWN__ as the fallback for any other value.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.EnumType

/**
 * Values for "ProposedTimeStatus"
 */
enum class ProposedTimeStatus(val rawValue: String) {
  OFFERED("OFFERED"),
  UNAVAILABLE("UNAVAILABLE"),
  /**
   * Fallback value for any unknown response
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("ProposedTimeStatus", listOf("OFFERED","UNAVAILABLE"))

    /**
     * Excludes the trailing UNKNOWN__ entry, leaving OFFERED and UNAVAILABLE; declaring a value
     * after UNKNOWN__ would break this.
     */
    val knownEntries = entries.subList(0, entries.size - 1)

    @Suppress("DEPRECATION")
    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues() = knownEntries.toTypedArray()

    /**
     * Exact match only, so any other string, including lowercase or empty, yields UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): ProposedTimeStatus {
      return when (rawValue) {
        "OFFERED" -> OFFERED
        "UNAVAILABLE" -> UNAVAILABLE
        else -> UNKNOWN__
      }
    }
  }
}
