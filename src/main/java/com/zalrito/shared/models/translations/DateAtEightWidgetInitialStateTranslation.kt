/*
 * Holds the six strings for the widget's initial state, decoded from JSON by Gson; each property
 * reads the snake_case key in its annotation, and tagline reads "tagline".
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class DateAtEightWidgetInitialStateTranslation(
    @SerializedName("morning_time_label") val morningTimeLabel: String,
    @SerializedName("morning_activity_label") val morningActivityLabel: String,
    @SerializedName("separator_label") val separatorLabel: String,
    @SerializedName("evening_time_label") val eveningTimeLabel: String,
    @SerializedName("evening_activity_label") val eveningActivityLabel: String,
    val tagline: String
)
