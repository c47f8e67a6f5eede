/*
 * Maps SocialEventAttendanceStatus strings from the server to constants. UNKNOWN__ catches any
 * value that the schema list in type does not name, and type describes the three known values to
 * Apollo.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.EnumType

enum class SocialEventAttendanceStatus(val rawValue: String) {
  WAITING("WAITING"),

  APPROVED("APPROVED"),

  WITHDRAWN("WITHDRAWN"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "SocialEventAttendanceStatus",
      values = listOf(
      "WAITING",
      "APPROVED",
      "WITHDRAWN")
    )

    /**
     * All entries except the trailing UNKNOWN__ constant
     */
    val knownEntries: List<SocialEventAttendanceStatus>
      get() = entries.subList(0, entries.size - 1)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries"),
    )
    fun knownValues(): Array<SocialEventAttendanceStatus> = knownEntries.toTypedArray()

    /**
     * Matching runs over every constant, UNKNOWN__ included, so both an unlisted string and the
     * literal "UNKNOWN__" return UNKNOWN__. The comparison is case-sensitive.
     */
    fun safeValueOf(rawValue: String): SocialEventAttendanceStatus = SocialEventAttendanceStatus.values().firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
