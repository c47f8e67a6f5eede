/*
 * Holds the dates menu option labels; only cancelDate maps from a differently named JSON key,
 * cancel_date.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class DateAtEightDatesMenuTranslation(
    val reschedule: String,
    val share: String,
    @SerializedName("cancel_date") val cancelDate: String,
    val cancel: String,
)
