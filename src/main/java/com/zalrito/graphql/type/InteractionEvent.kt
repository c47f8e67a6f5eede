/*
 * Maps the GraphQL enum InteractionEvent to Kotlin, with UNKNOWN__ catching any raw value that the
 * schema list does not name.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.EnumType

/**
 * Values for "InteractionEvent"
 */
enum class InteractionEvent(val rawValue: String) {
  LIKE("LIKE"),
  SKIP("SKIP"),
  SUPERLIKE("SUPERLIKE"),
  /**
   * Fallback value for any unknown response
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("InteractionEvent", listOf("LIKE","SKIP","SUPERLIKE"))

    /**
     * Drops the last entry, UNKNOWN__, so this relies on UNKNOWN__ staying declared last; with
     * four entries it keeps indices 0 to 2.
     */
    val knownEntries = entries.subList(0, entries.size - 1)

    @Suppress("DEPRECATION")
    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues() = knownEntries.toTypedArray()

    /**
     * Matches exact, case-sensitive strings, so "like" or an empty string gives UNKNOWN__ instead
     * of throwing as valueOf would.
     */
    fun safeValueOf(rawValue: String): InteractionEvent {
      return when (rawValue) {
        "LIKE" -> LIKE
        "SKIP" -> SKIP
        "SUPERLIKE" -> SUPERLIKE
        else -> UNKNOWN__
      }
    }
  }
}
