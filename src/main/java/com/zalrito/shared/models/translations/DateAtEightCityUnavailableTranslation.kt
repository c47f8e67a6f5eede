/*
 * Holds title, description and button text; only button reads a renamed JSON key, button_text.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class DateAtEightCityUnavailableTranslation(
    val title: String,
    val description: String,
    @SerializedName("button_text") val button: String,
)
