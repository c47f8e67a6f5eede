/*
 * Maps the GraphQL enum SocialEventAttendanceMode to Kotlin. The four known modes follow the
 * schema list, and UNKNOWN__ absorbs anything else.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.EnumType

/**
 * Values for "SocialEventAttendanceMode"
 */
enum class SocialEventAttendanceMode(val rawValue: String) {
  NO_ACCESS("NO_ACCESS"),
  FULL_MEMBERSHIP("FULL_MEMBERSHIP"),
  TICKETS("TICKETS"),
  APPLY("APPLY"),
  /**
   * Fallback value for any unknown response
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType("SocialEventAttendanceMode",
        listOf("NO_ACCESS","FULL_MEMBERSHIP","TICKETS","APPLY"))

    /**
     * Keeps NO_ACCESS through APPLY by cutting the final UNKNOWN__ entry; five entries give a
     * sublist of indices 0 to 3.
     */
    val knownEntries = entries.subList(0, entries.size - 1)

    @Suppress("DEPRECATION")
    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues() = knownEntries.toTypedArray()

    /**
     * Unknown or differently cased strings, such as "tickets", return UNKNOWN__.
     */
    fun safeValueOf(rawValue: String): SocialEventAttendanceMode {
      return when (rawValue) {
        "NO_ACCESS" -> NO_ACCESS
        "FULL_MEMBERSHIP" -> FULL_MEMBERSHIP
        "TICKETS" -> TICKETS
        "APPLY" -> APPLY
        else -> UNKNOWN__
      }
    }
  }
}
