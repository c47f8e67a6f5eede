/*
 * Strings Gson reads from JSON; title, text and placeholder use their property names as keys.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class EmailTranslation(
    val title: String,
    val text: String,
    val placeholder: String,
    @SerializedName("continue_button_text")
    val continueButton: String,
    @SerializedName("error_message")
    val errorMessage: String
)
