package com.zalrito.graphql.type

import com.apollographql.apollo.api.EnumType

enum class DateActivityType(
  /**
   * Get the constant string value of this enum.
   */
  val rawValue: String,
) {
  COFFEE("COFFEE"),
  DRINKS("DRINKS"),
  /**
   * Must stay the last constant: knownEntries drops the final entry, and safeValueOf returns this
   * for any unrecognised raw value.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * All the constants of this enum except the unknown enum constant.
     */
    val knownEntries: List<DateActivityType> get() = entries.subList(0, entries.size - 1)

    /**
     * Wrap the [knownEntries] property for Java users.
     */
    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<DateActivityType> = knownEntries.toTypedArray()

    /**
     * Lists only the server-known values; UNKNOWN__ is left out.
     */
    val type: EnumType = EnumType("DateActivityType", listOf("COFFEE", "DRINKS"))

    fun safeValueOf(rawValue: String): DateActivityType = when (rawValue) {
      "COFFEE" -> COFFEE
      "DRINKS" -> DRINKS
      else -> UNKNOWN__
    }
  }
}
