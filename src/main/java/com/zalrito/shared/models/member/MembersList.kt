/*
 * Three member list kinds, each paired with its source string.
 */
package com.zalrito.shared.models.member

enum class MembersList(val source: String) {
    ONLINE("online"),
    NEW("new"),
    NEARBY("nearby");

    companion object {
        /**
         * "new" gives NEW; first throws NoSuchElementException when no entry matches.
         */
        fun fromSource(source: String) = MembersList.entries.first { it.source == source }
    }
}
