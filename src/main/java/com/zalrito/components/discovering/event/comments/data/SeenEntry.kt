/*
 * Holds the newest seen comment time with the moment it was stored, encoded as two numbers joined
 * by a bar.
 */
package com.zalrito.components.discovering.event.comments.data

internal data class SeenEntry(
    val newestAddedMillis: Long,
    val writtenAtMillis: Long,
) {
    /**
     * Age counts from writtenAtMillis; an entry exactly at the TTL is still live.
     */
    fun isExpired(nowMillis: Long): Boolean = nowMillis - writtenAtMillis > SEEN_ENTRY_TTL_MILLIS

    fun encode(): String = "$newestAddedMillis|$writtenAtMillis"

    companion object {
        fun decode(raw: String?): SeenEntry? {
            if (raw == null) return null

            val parts = raw.split("|")
            // Malformed text such as "1|2|3" yields null.
            if (parts.size != 2) return null

            val newestAddedMillis = parts[0].toLongOrNull() ?: return null
            val writtenAtMillis = parts[1].toLongOrNull() ?: return null

            return SeenEntry(
                newestAddedMillis = newestAddedMillis,
                writtenAtMillis = writtenAtMillis,
            )
        }
    }
}
