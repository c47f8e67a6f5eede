/*
 * Holds the city onboarding screen's title, input placeholder and continue-button text.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class OnboardingCityScreenTranslation(
    val title: String,
    val placeholder: String,
    @SerializedName("continue_button_text")
    val continueButton: String
)
