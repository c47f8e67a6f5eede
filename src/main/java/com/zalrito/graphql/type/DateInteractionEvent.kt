/*
 * Maps the DateInteractionEvent GraphQL enum to Kotlin constants; incoming strings go through
 * safeValueOf, and UNKNOWN__ absorbs any value not listed here.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.EnumType

enum class DateInteractionEvent(val rawValue: String) {
    DATE("DATE"),
    SKIP("SKIP"),
    UNMATCH("UNMATCH"),
    /**
     * Fallback for enum values unknown to the current client
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * The schema descriptor lists only the three real values; UNKNOWN__ is left out.
         */
        val type: EnumType = EnumType("DateInteractionEvent", listOf("DATE", "SKIP", "UNMATCH"))

        @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
        fun knownValues(): Array<DateInteractionEvent> = knownEntries.toTypedArray()

        /**
         * Drops the last constant, so UNKNOWN__ must stay declared last: four entries give
         * subList(0, 3), which is DATE, SKIP and UNMATCH.
         */
        val knownEntries: List<DateInteractionEvent>
            get() = entries.subList(0, entries.size - 1)

        /**
         * Matches exact, case-sensitive text; "date" or any unlisted value falls to UNKNOWN__,
         * where valueOf would throw instead.
         */
        fun safeValueOf(rawValue: String): DateInteractionEvent = when (rawValue) {
            "DATE" -> DATE
            "SKIP" -> SKIP
            "UNMATCH" -> UNMATCH
            else -> UNKNOWN__
        }
    }
}
