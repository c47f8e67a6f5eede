/*
 * Holds the gender onboarding screen's labels and two option maps, deserialized by Gson from JSON.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * The options and visibility_to_other_gender_options JSON objects become string-to-string maps of
 * their entries.
 */
data class OnboardingGenderScreenTranslation(
    val title: String,
    @SerializedName("visibility_setting_label") val visibilityLabel: String,
    @SerializedName("continue_button_text") val continueButton: String,
    @SerializedName("options_label") val optionsLabel: String,
    @SerializedName("visibility_to_others_label") val toOthersLabel: String,
    val options: Map<String, String>,
    @SerializedName("visibility_to_other_gender_options") val otherGenderOptions: Map<String, String>
)
