/*
 * Holds onboarding name screen text that Gson deserializes, with the snake_case keys helper_text
 * and continue_button_text mapped to camelCase properties.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class OnboardingNameScreenTranslation(
    val title: String,
    val placeholder: String,
    @SerializedName("helper_text") val helperText: String,
    @SerializedName("continue_button_text") val continueButton: String,
    val errors: Map<String, String>
)
