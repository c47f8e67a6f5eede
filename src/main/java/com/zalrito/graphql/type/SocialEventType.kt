/*
 * Maps SocialEventType strings to constants. Any string other than INNER_CIRCLE or EXTERNAL
 * becomes UNKNOWN__, which knownEntries drops because it must stay declared last.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.EnumType

enum class SocialEventType(val rawValue: String) {
  INNER_CIRCLE("INNER_CIRCLE"),

  EXTERNAL("EXTERNAL"),

  /**
   * Auto generated constant for unknown enum values
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    val type: EnumType = EnumType(
      name = "SocialEventType",
      values = listOf(
      "INNER_CIRCLE",
      "EXTERNAL")
    )

    /**
     * All entries except the trailing UNKNOWN__ constant
     */
    val knownEntries: List<SocialEventType>
      get() = entries.subList(0, entries.size - 1)

    @Deprecated(
      message = "Use knownEntries instead",
      replaceWith = ReplaceWith("this.knownEntries"),
    )
    fun knownValues(): Array<SocialEventType> = knownEntries.toTypedArray()

    /**
     * Example: "EXTERNAL" returns EXTERNAL, while "external" returns UNKNOWN__ because the
     * comparison is case-sensitive.
     */
    fun safeValueOf(rawValue: String): SocialEventType = SocialEventType.values().firstOrNull {
        it.rawValue == rawValue } ?: UNKNOWN__
  }
}
