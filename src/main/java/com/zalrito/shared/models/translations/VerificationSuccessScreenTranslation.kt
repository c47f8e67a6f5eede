/*
 * Localized strings for the verification success screen, which Gson reads from JSON.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class VerificationSuccessScreenTranslation(
    val title: String,
    val text: String,
    @SerializedName("primary_button_label")
    val primaryButton: String
)
