/*
 * Holds the text for a time-choice screen, which Gson reads from JSON.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class DateAtEightTimeTranslation(
    val title: String,
    val description: String,
    @SerializedName("coffee_option_label")
    val morningActivityLabel: String,
    @SerializedName("coffee_time_label")
    val morningTimeLabel: String,
    @SerializedName("drinks_option_label")
    val eveningActivityLabel: String,
    @SerializedName("drinks_time_label")
    val eveningTimeLabel: String,
    @SerializedName("continue_button_text")
    val button: String
)
