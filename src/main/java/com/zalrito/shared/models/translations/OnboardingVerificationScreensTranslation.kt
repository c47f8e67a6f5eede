/*
 * Groups the localized text for the five verification screens, each read by Gson from the JSON key
 * given in its @SerializedName annotation.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * Like the onboarding group, a missing key yields null in a non-null property rather than a
 * parsing error.
 */
data class OnboardingVerificationScreensTranslation(
    @SerializedName("verification_intro_screen")
    val verificationIntroScreenTranslation: VerificationIntroScreenTranslation,
    @SerializedName("verification_tips_screen")
    val verificationTipsScreenTranslation: VerificationTipsScreenTranslation,
    @SerializedName("verification_screen")
    val verificationScreenTranslation: VerificationScreenTranslation,
    @SerializedName("verification_success_screen")
    val verificationSuccessScreenTranslation: VerificationSuccessScreenTranslation,
    @SerializedName("verification_error_screen")
    val verificationErrorScreenTranslation: VerificationErrorScreenTranslation,
)
