/*
 * Maps exactly online, new, nearby or members to MEMBERS; any other trigger, including other
 * casing, yields GLOBAL.
 */
package com.zalrito.restrictions

enum class RestrictionContext {
    MEMBERS,
    GLOBAL;

    companion object {
        fun of(trigger: String): RestrictionContext = when (trigger) {
            "online", "new", "nearby", "members" -> MEMBERS
            else -> GLOBAL
        }

    }
}
