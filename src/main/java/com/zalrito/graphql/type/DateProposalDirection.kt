/*
 * Maps the DateProposalDirection GraphQL enum, INCOMING or OUTGOING, to Kotlin constants, with
 * UNKNOWN__ as the fallback for strings not listed.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.EnumType

enum class DateProposalDirection(val rawValue: String) {
    INCOMING("INCOMING"),
    OUTGOING("OUTGOING"),
    /**
     * Fallback for enum values unknown to the current client
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType("DateProposalDirection", listOf("INCOMING", "OUTGOING"))

        @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
        fun knownValues(): Array<DateProposalDirection> = knownEntries.toTypedArray()

        /**
         * Removes the final entry: three constants give subList(0, 2), which is INCOMING and
         * OUTGOING, so UNKNOWN__ must remain declared last.
         */
        val knownEntries: List<DateProposalDirection>
            get() = entries.subList(0, entries.size - 1)

        /**
         * Matches exact, case-sensitive text; "incoming" or any other unlisted string returns
         * UNKNOWN__ instead of throwing.
         */
        fun safeValueOf(rawValue: String): DateProposalDirection = when (rawValue) {
            "INCOMING" -> INCOMING
            "OUTGOING" -> OUTGOING
            else -> UNKNOWN__
        }
    }
}
