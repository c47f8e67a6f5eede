package com.zalrito.components.discovering.event.comments.data

import java.util.concurrent.TimeUnit

/**
 * Keyed by viewer and event. The stored value is the newest added time in millis.
 */
interface SocialEventCommentsSeenStore {
    fun lastSeen(viewerId: String, eventId: Int): Long?
    fun markSeen(viewerId: String, eventId: Int, newestAddedMillis: Long)
}

// Seen entries older than this are ignored and pruned on the next write.
internal val SEEN_ENTRY_TTL_MILLIS: Long = TimeUnit.DAYS.toMillis(30)
