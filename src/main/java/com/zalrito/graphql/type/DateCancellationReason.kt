/*
 * Maps the schema's date-cancellation reasons to Kotlin constants. An extra UNKNOWN__ constant
 * absorbs any value the client does not recognise. knownEntries, type and safeValueOf each leave
 * that constant out.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.EnumType

/**
 * Reason for cancelling a date
 */
enum class DateCancellationReason(
  val rawValue: String,
) {
  CHANGE_OF_PLANS("CHANGE_OF_PLANS"),
  NOT_INTERESTED("NOT_INTERESTED"),
  NOT_COMFORTABLE("NOT_COMFORTABLE"),
  DIFFERENT_ARRANGEMENT("DIFFERENT_ARRANGEMENT"),
  DECIDED_NOT_TO_MEET("DECIDED_NOT_TO_MEET"),
  OTHER("OTHER"),
  /**
   * Must remain the last constant, because knownEntries drops exactly the final entry: six known
   * reasons out of seven entries.
   */
  UNKNOWN__("UNKNOWN__");

  companion object {
    /**
     * All the constants of this enum except the unknown enum constant.
     */
    val knownEntries: List<DateCancellationReason> get() = entries.subList(0, entries.size - 1)

    /**
     * Wrap the [knownEntries] property for Java users.
     */
    @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
    fun knownValues(): Array<DateCancellationReason> = knownEntries.toTypedArray()

    /**
     * Lists only the six schema values; UNKNOWN__ is never sent to the server.
     */
    val type: EnumType = EnumType("DateCancellationReason", listOf(
          "CHANGE_OF_PLANS",
          "NOT_INTERESTED",
          "NOT_COMFORTABLE",
          "DIFFERENT_ARRANGEMENT",
          "DECIDED_NOT_TO_MEET",
          "OTHER",
        ))

    /**
     * Matching is exact and case-sensitive. For example, "OTHER" returns OTHER, but "other" or any
     * new server value falls through to UNKNOWN__ instead of throwing.
     */
    fun safeValueOf(rawValue: String): DateCancellationReason = when (rawValue) {
      "DECIDED_NOT_TO_MEET" -> DECIDED_NOT_TO_MEET
      "NOT_INTERESTED" -> NOT_INTERESTED
      "OTHER" -> OTHER
      "DIFFERENT_ARRANGEMENT" -> DIFFERENT_ARRANGEMENT
      "CHANGE_OF_PLANS" -> CHANGE_OF_PLANS
      "NOT_COMFORTABLE" -> NOT_COMFORTABLE
      else -> UNKNOWN__
    }
  }
}
