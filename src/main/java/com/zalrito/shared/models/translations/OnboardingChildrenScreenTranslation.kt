/*
 * Holds the children onboarding screen's text, as read by Gson from JSON.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * The map of options is read from the options_label key.
 */
data class OnboardingChildrenScreenTranslation(
    val title: String,
    @SerializedName("continue_button_text")
    val continueButton: String,
    @SerializedName("options_label")
    val options: Map<String, String>
)
