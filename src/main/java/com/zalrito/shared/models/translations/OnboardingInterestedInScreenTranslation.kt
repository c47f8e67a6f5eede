/*
 * InterestedIn onboarding screen text read by Gson: title, continue button and a string map of
 * options.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class OnboardingInterestedInScreenTranslation(
    val title: String,
    @SerializedName("continue_button_text") val continueButton: String,
    val options: Map<String, String>
)
