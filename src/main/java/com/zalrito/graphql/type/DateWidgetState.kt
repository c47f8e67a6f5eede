/*
 * Maps the DateWidgetState GraphQL enum to Kotlin constants; parsing goes through safeValueOf,
 * which never throws and returns UNKNOWN__ for strings not listed.
 */
package com.zalrito.graphql.type

import com.apollographql.apollo.api.EnumType

/**
 * Widget state
 */
enum class DateWidgetState(val rawValue: String) {
    INITIAL("INITIAL"),
    EMPTY("EMPTY"),
    NEW_PAIRS("NEW_PAIRS"),
    INCOMING_PROPOSAL("INCOMING_PROPOSAL"),
    /**
     * Fallback for enum values unknown to the current client
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Lists the four real values in declaration order; UNKNOWN__ is left out of the
         * descriptor.
         */
        val type: EnumType = EnumType("DateWidgetState", listOf("INITIAL", "EMPTY", "NEW_PAIRS", "INCOMING_PROPOSAL"))

        @Deprecated("Use knownEntries instead", ReplaceWith("this.knownEntries"))
        fun knownValues(): Array<DateWidgetState> = knownEntries.toTypedArray()

        /**
         * Five constants give subList(0, 4), dropping UNKNOWN__; a constant declared after it
         * would be dropped instead.
         */
        val knownEntries: List<DateWidgetState>
            get() = entries.subList(0, entries.size - 1)

        /**
         * The branch order differs from the declaration order, which has no effect because each
         * branch compares one exact string.
         */
        fun safeValueOf(rawValue: String): DateWidgetState = when (rawValue) {
            "INITIAL" -> INITIAL
            "NEW_PAIRS" -> NEW_PAIRS
            "INCOMING_PROPOSAL" -> INCOMING_PROPOSAL
            "EMPTY" -> EMPTY
            else -> UNKNOWN__
        }
    }
}
