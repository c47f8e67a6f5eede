/*
 * Holds phone code screen texts that Gson reads from JSON.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * Kotlin names differ from the keys: timerText reads helper_text_with_timer, and resendText reads
 * helper_text.
 */
data class PhoneCodeTranslation(
    val title: String,
    val text: String,
    val placeholder: String,
    @SerializedName("helper_text_with_timer")
    val timerText: String,
    @SerializedName("helper_text")
    val resendText: String,
    @SerializedName("continue_button_text")
    val continueButton: String,
    @SerializedName("error_message")
    val errorMessage: String,
)
