/*
 * Title and continue button text for the FamilyPlans onboarding screen, read by Gson.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class OnboardingFamilyPlansScreenTranslation(
    val title: String,
    @SerializedName("continue_button_text") val continueButton: String
)
