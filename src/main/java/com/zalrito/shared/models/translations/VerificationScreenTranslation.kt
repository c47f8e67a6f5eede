/*
 * Localized strings for the verification screen, which Gson reads from JSON.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps the snake_case keys verifying_text and primary_button_label onto camelCase
 * fields.
 */
data class VerificationScreenTranslation(
    val title: String,
    val text: String,
    val helptext: String,
    @SerializedName("verifying_text")
    val verifyingText: String,
    @SerializedName("primary_button_label")
    val primaryButton: String
)
