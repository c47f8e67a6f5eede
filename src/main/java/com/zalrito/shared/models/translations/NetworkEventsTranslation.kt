/*
 * Holds the localized network events strings: a title, body text and two buttons, with Gson
 * reading the button labels from snake_case keys.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class NetworkEventsTranslation(
    val title: String,
    val text: String,
    @SerializedName("button_primary") val buttonPrimary: String,
    @SerializedName("button_secondary") val buttonSecondary: String
)
