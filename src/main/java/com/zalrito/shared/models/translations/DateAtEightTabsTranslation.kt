/*
 * Holds the three tab labels, each read by Gson from the snake_case JSON key in its annotation.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class DateAtEightTabsTranslation(
    @SerializedName("new_dates")
    val newDates: String,

    @SerializedName("proposals")
    val proposals: String,

    @SerializedName("my_dates")
    val myDates: String
)
