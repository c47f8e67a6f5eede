/*
 * Collects the translated text for registration: phone entry and verification, social or email
 * choice, email entry and verification, and an email that already exists. It also holds the
 * onboarding, photo and verification screen groups.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class AuthRegisterTranslation(
    @SerializedName(value = "prefer_not_say_option")
    val skipOptionText: String,
    @SerializedName(value = "insert_phone_number_screen")
    val phoneNumberTranslation: PhoneNumberTranslation,
    @SerializedName(value = "verify_phone_number_screen")
    val verifyPhoneTranslation: PhoneCodeTranslation,
    @SerializedName(value = "select_social_or_email_screen")
    val socialScreenTranslation: SocialTranslation,
    @SerializedName(value = "insert_email_screen")
    val emailScreenTranslation: EmailTranslation,
    @SerializedName(value = "verify_email_screen")
    val emailCodeScreenTranslation: EmailCodeTranslation,
    @SerializedName(value = "account_with_email_already_exists_screen")
    val emailExistsTranslation: EmailExistsTranslation,
    @SerializedName(value = "onboarding_screens")
    val onboardingScreensTranslation: OnboardingScreensTranslation,
    @SerializedName(value = "photos_screens")
    val onboardingPhotosScreenTranslation: OnboardingPhotosScreensTranslation,
    @SerializedName(value = "verification_screens")
    val onboardingVerificationScreensTranslation: OnboardingVerificationScreensTranslation
)
