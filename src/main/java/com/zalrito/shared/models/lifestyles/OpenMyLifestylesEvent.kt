package com.zalrito.shared.models.lifestyles

/**
 * Ids arrive as strings. nextIds reparses on every read, so "3,5" gives [3, 5], and a space or
 * non-number makes toInt throw.
 */
class OpenMyLifestylesEvent(
        val source: String?,
        val lifestyleId: String?,
        private val nextLifestylesIds: String?,
        val questionId: String?) {

    // Comma-separated ids parsed to ints; null when missing or blank
    val nextIds: IntArray?
        get() = nextLifestylesIds?.takeIf { it.isNotBlank() }?.split(",")?.map { it.toInt() }?.toIntArray()
}
