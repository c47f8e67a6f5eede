/*
 * Holds the texts and two button labels of a phone-not-found screen, parsed by Gson.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class PhoneNotFoundTranslation(
    val title: String,
    val text: String,
    @SerializedName("primary_button")
    val primaryButton: String,
    @SerializedName("secondary_button")
    val secondaryButton: String
)
