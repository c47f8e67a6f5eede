/*
 * Holds place screen text for city and neighbourhood inputs, parsed by Gson.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * continue_button_text fills button; city_unavailable_alert parses as a nested alert object.
 */
data class DateAtEightPlaceTranslation(
    val title: String,
    @SerializedName("city_label") val cityLabel: String,
    @SerializedName("neighbourhood_label") val neighbourhoodLabel: String,
    @SerializedName("neighbourhood_placeholder") val neighbourhoodPlaceholder: String,
    @SerializedName("continue_button_text") val button: String,
    @SerializedName("city_unavailable_alert") val cityUnavailableAlert: DateAtEightCityUnavailableTranslation
)
