/*
 * Remembers, per viewer and event, the newest comment time seen, stored under "viewerId:eventId"
 * keys. Reads skip expired entries; writes keep the larger value, prune dead entries, then store a
 * fresh one.
 */
package com.zalrito.components.discovering.event.comments.data

import android.content.SharedPreferences
import kotlin.math.max

class SharedPreferencesSocialEventCommentsSeenStore(
    private val prefs: SharedPreferences,
    private val nowMillis: () -> Long = System::currentTimeMillis,
) : SocialEventCommentsSeenStore {

    override fun lastSeen(viewerId: String, eventId: Int): Long? =
        prefs.getString(key(viewerId, eventId), null)
            ?.let(SeenEntry::decode)
            ?.takeUnless { it.isExpired(nowMillis()) }
            ?.newestAddedMillis

    override fun markSeen(viewerId: String, eventId: Int, newestAddedMillis: Long) {
        val now = nowMillis()
        val key = key(viewerId, eventId)
        // Never goes backwards: stored 500 with new 300 writes 500; expired or absent entries let
        // the new value stand.
        val effectiveValue = max(newestAddedMillis, lastSeen(viewerId, eventId) ?: newestAddedMillis)

        prefs.edit().apply {
            // Drop every stored value that is not a live seen entry
            for ((storedKey, rawValue) in prefs.all) {
                // Anything but false removes: non-strings, undecodable text and expired entries
                // alike.
                if (SeenEntry.decode(rawValue as? String)?.isExpired(now) != false) {
                    remove(storedKey)
                }
            }
            putString(key, SeenEntry(effectiveValue, now).encode())
        }.apply()
    }

    private fun key(viewerId: String, eventId: Int): String = "$viewerId:$eventId"
}
