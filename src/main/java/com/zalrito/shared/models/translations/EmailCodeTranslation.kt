/*
 * Email-code screen texts that Gson parses from JSON.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * Unannotated fields use their own names as JSON keys; helper_text_with_timer and helper_text map
 * to timerText and resendText.
 */
data class EmailCodeTranslation(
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
    val errorMessage: String
)
