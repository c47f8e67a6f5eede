/*
 * Lists the registration steps as plain constants, with no data or behavior attached.
 */
package com.zalrito.components.registerslider

enum class RegistrationStep {
    /**
     * Declared first, so its ordinal is zero; the other ordinals follow declaration order.
     */
    Unknown,
    Phone,
    PhoneCode,
    Social,
    Email,
    EmailCode,
    Intro,
    Name,
    City,
    Job,
    DateOfBirth,
    Gender,
    InterestedIn,
    Height,
    Children,
    FamilyPlans,
    DatingIntentions,
    Survey,
    PhotoIntro,
    Photo,
    VerificationIntro,
    VerificationExplanation,
    VerificationSuccess,
    VerificationFailed,
    MorePhotos,
}
