/*
 * Holds the localized text for every onboarding screen in one object that Gson fills from a JSON
 * object keyed by screen. Each property reads its own per-screen translation type from a
 * snake_case key named in @SerializedName, so the annotation strings, not the Kotlin names, must
 * match the payload; for example "location_screen" fills the city screen property.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * All eleven properties are non-null types, yet Gson builds the object without running Kotlin's
 * null checks, so a key absent from the JSON leaves null behind until that property is read.
 */
data class OnboardingScreensTranslation(
    @SerializedName("onboarding_intro_screen")
    val onboardingIntroScreenTranslation: OnboardingIntroScreenTranslation,
    @SerializedName("first_name_screen")
    val onboardingNameScreenTranslation: OnboardingNameScreenTranslation,
    @SerializedName("location_screen")
    val onboardingCityScreenTranslation: OnboardingCityScreenTranslation,
    @SerializedName("job_title_screen")
    val onboardingJobScreenTranslation: OnboardingJobScreenTranslation,
    @SerializedName("date_of_birth_screen")
    val onboardingDobScreenTranslation: OnboardingDobScreenTranslation,
    @SerializedName("gender_screen")
    val onboardingGenderScreenTranslation: OnboardingGenderScreenTranslation,
    @SerializedName("dating_preference_screen")
    val onboardingInterestedInScreenTranslation: OnboardingInterestedInScreenTranslation,
    @SerializedName("height_screen")
    val onboardingHeightScreenTranslation: OnboardingHeightScreenTranslation,
    @SerializedName("children_screen")
    val onboardingChildrenScreenTranslation: OnboardingChildrenScreenTranslation,
    @SerializedName("family_plans_screen")
    val onboardingFamilyPlansScreenTranslation: OnboardingFamilyPlansScreenTranslation,
    @SerializedName("dating_intentions_screen")
    val onboardingDatingIntentionsScreenTranslation: OnboardingDatingIntentionsScreenTranslation
)
