/*
 * Height onboarding screen text read by Gson; continueButton maps to the primary_button_text key,
 * unlike the other screens.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class OnboardingHeightScreenTranslation(
    val title: String,
    @SerializedName("helper_text") val helperText: String,
    @SerializedName("primary_button_text") val continueButton: String
)
