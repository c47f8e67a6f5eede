/*
 * Holds a title, body text and two button labels, with the button keys mapped from JSON names by
 * Gson.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class SocialTranslation(
    val title: String,
    val text: String,
    @SerializedName("primary_google_button") val googleButton: String,
    @SerializedName("secondary_button") val secondaryButton: String,
)
