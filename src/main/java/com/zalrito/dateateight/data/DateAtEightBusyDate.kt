/*
 * Holds a date and a scheduledDateWith string that may be null.
 */
package com.zalrito.dateateight.data

import java.util.Date

data class DateAtEightBusyDate(
    val date: Date,
    val scheduledDateWith: String?
)
