/*
 * Title, body text and continue button text for the intro onboarding screen, read by Gson.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class OnboardingIntroScreenTranslation(
    val title: String,
    val text: String,
    @SerializedName("continue_button_text") val continueButton: String
)
