/*
 * Holds verification error screen text; helptext is read under its own lowercase name, and
 * primary_button_label becomes primaryButton.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class VerificationErrorScreenTranslation (
    val title: String,
    val text: String,
    val helptext: String,
    @SerializedName("primary_button_label") val primaryButton: String
)
