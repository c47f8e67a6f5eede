/*
 * Holds onboarding job screen text that Gson fills from JSON, reading continueButton from the
 * continue_button_text key.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class OnboardingJobScreenTranslation(
    val title: String,
    val text: String,
    val placeholder: String,
    @SerializedName("continue_button_text") val continueButton: String,
    val errors: Map<String, String>
)
