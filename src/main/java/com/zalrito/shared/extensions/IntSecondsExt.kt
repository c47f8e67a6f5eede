package com.zalrito.shared.extensions

import java.util.Locale

/**
 * Formats the period of time expressed in milliseconds as a string representing remaining hours, minutes and seconds.
 *
 * E.g. 85230000 milliseconds equals 23 hours, 40 minutes and 30 seconds, so method returns 23:40:30
 */
fun Long.toRemainingSeconds(): String {
    // Integer division truncates, so 1999 ms counts as 1 second.
    val long = this / 1000 // get seconds from milliseconds
    // Whole days are dropped: 90000000 ms is 25 h and formats as 01:00:00.
    val hours = (long % 86400) / 3600
    val minutes = (long % 3600) / 60
    val secs = long % 60

    return String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, secs)
}
