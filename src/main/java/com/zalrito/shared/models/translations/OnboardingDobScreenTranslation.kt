/*
 * Holds the Dob onboarding screen's text as Gson reads it from JSON, including a map of error
 * texts.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class OnboardingDobScreenTranslation(
    val title: String,
    @SerializedName("helper_text") val helperText: String,
    val placeholder: String,
    @SerializedName("continue_button_text") val continueButton: String,
    @SerializedName("alert_title") val alertTitle: String,
    @SerializedName("alert_text") val alertText: String,
    @SerializedName("alert_positive_button_text") val alertPositive: String,
    @SerializedName("alert_negative_button_text") val alertNegative: String,
    val errors: Map<String, String>
)
