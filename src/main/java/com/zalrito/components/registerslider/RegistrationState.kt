/*
 * Holds the whole registration flow state as one immutable value and works out from it which
 * screen to show and how far the user has got. `currentStep` walks the server registration data in
 * a fixed order and returns the first step whose field is blank or unset. Per-step UI state, such
 * as `visible` flags and a pending phone or email, decides the intro and code screens. `progress`
 * scores the filled fields out of 11. `shouldSkipFirstPhotoUpload` reads the config to steer the
 * photo and verification branches.
 */
package com.zalrito.components.registerslider

import com.zalrito.components.registerslider.RegistrationStep.*
import com.zalrito.controller.SocketController
import com.zalrito.shared.models.registering.ICConfigData
import com.zalrito.shared.models.registering.ICRegistrationData

/**
 * Every property has a default, so `RegistrationState()` is the starting value and each change is
 * made through the data class `copy`.
 */
data class RegistrationState(

    val loading: Boolean = true,
    val data: ICRegistrationData? = null,
    val config: ICConfigData? = null,
    val registrationPhoneAvailable: Boolean = false,
    val codeRemaining: Int = 60,

    val phoneState: RegistrationPhoneState = RegistrationPhoneState(),
    val phoneCodeState: RegistrationPhoneCodeState = RegistrationPhoneCodeState(),
    val emailState: RegistrationEmailState = RegistrationEmailState(),
    val emailCodeState: RegistrationEmailCodeState = RegistrationEmailCodeState(),
    val introState: RegistrationIntroState = RegistrationIntroState(),
    val nameState: RegistrationNameState = RegistrationNameState(),
    val cityState: RegistrationCityState = RegistrationCityState(),
    val jobState: RegistrationJobState = RegistrationJobState(),
    val photoIntroState: RegistrationPhotoIntroState = RegistrationPhotoIntroState(),
    val photoPickerState: RegistrationPhotoPickerState = RegistrationPhotoPickerState(),
    val photoUploadState: RegistrationPhotoUploadState = RegistrationPhotoUploadState(),
    val photoState: RegistrationPhotoState = RegistrationPhotoState(),
    val photoGuideState: RegistrationPhotoGuideState = RegistrationPhotoGuideState(),
    val verificationIntroState: RegistrationPhotoVerificationIntroState = RegistrationPhotoVerificationIntroState(),
    val verificationExplanationState: RegistrationPhotoVerificationExplanationState = RegistrationPhotoVerificationExplanationState(),
    val dobState: RegistrationDobState = RegistrationDobState(),
    val genderState: RegistrationGenderState = RegistrationGenderState(),
    val genderExtraState: RegistrationGenderExtraState = RegistrationGenderExtraState(),
    val interestedInState: RegistrationInterestedInState = RegistrationInterestedInState(),
    val heightState: RegistrationHeightState = RegistrationHeightState(),
    val childrenState: RegistrationChildrenState = RegistrationChildrenState(),
    val familyPlansState: RegistrationFamilyPlansState = RegistrationFamilyPlansState(),
    val datingIntentionsState: RegistrationDatingIntentionsState = RegistrationDatingIntentionsState(),
    val surveyState: RegistrationSurveyState = RegistrationSurveyState(),
    val faceVerificationSessionId: String? = null,
    val faceVerificationRetryAttempt: Int = 0,
    val registerError: String? = null
) {
    // Checks run top to bottom and the first match wins, so moving a block changes the order of
    // screens. `Unknown` comes back when `data` has not loaded or when no later check matches.
    fun currentStep(): RegistrationStep {
        val data = this.data ?: return Unknown

        // Applies only to a social sign-up that has no phone while phone registration is offered.
        // A non-blank `phoneConfirmed` means a number was already sent, so the code screen
        // follows.
        if (data.social && data.phone.isNullOrBlank() && registrationPhoneAvailable) {
            if (!phoneState.phoneConfirmed.isNullOrBlank()) return PhoneCode
            return Phone
        }

        // A non-social user without an email is sent to `Social`. Social users without an email
        // fall through to the email check below.
        if (!data.social && data.email.isNullOrBlank()) {
            return Social
        }

        if (data.email.isNullOrBlank()) {
            if (emailState.emailToVerify.isNullOrBlank()) return Email
            return EmailCode
        }

        // The intro shows only before any field is filled. Once one is filled it is skipped even
        // if it was never marked visible.
        if (!introState.visible && !data.hasFilledAnyField()) {
            return Intro
        }

        if (data.firstName.isNullOrBlank()) {
            return Name
        }

        if (data.homeCity.isNullOrBlank()) {
            return City
        }

        if (data.jobTitle.isNullOrBlank()) {
            return Job
        }

        if (data.birthday.isNullOrBlank()) {
            return DateOfBirth
        }

        if (data.gender == null) {
            return Gender
        }

        if (data.genderPreferenceSet == null) {
            return InterestedIn
        }

        if (data.height == null) {
            return Height
        }

        if (data.children == null) {
            return Children
        }

        if (data.familyPlans.isNullOrBlank()) {
            return FamilyPlans
        }

        if (data.datingIntentions.isNullOrBlank()) {
            return DatingIntentions
        }

        // The survey step appears only if a survey has loaded. With `survey` null it is passed
        // over even though it is unanswered.
        if (!data.surveyAnswered && surveyState.survey != null) {
            return Survey
        }

        // While verification has no outcome, the photo intro and the photo screen come first
        // unless the config skips them. The photo screen needs at least one photo. After that come
        // the verification intro and the explanation. Once every screen is marked visible, control
        // drops to the photo count check.
        if (verificationExplanationState.verificationCompleted == VerificationState.Unknown) {
            if (!shouldSkipFirstPhotoUpload()) {
                if (!photoIntroState.visible) {
                    return PhotoIntro
                }
                if (data.photos.isNotEmpty() && !photoState.visible) {
                    return Photo
                }
            }
            if (!verificationIntroState.visible) {
                return VerificationIntro
            } else if (!verificationExplanationState.visible) {
                return VerificationExplanation
            }
        } else {
            if (verificationExplanationState.verificationCompleted == VerificationState.Failed) {
                // A failure shows its screen only while match attempts remain and the first upload
                // is not skipped. With 0 attempts left it falls through to `MorePhotos`.
                if (data.facialVerificationRemainingProfilePhotoMatchAttempts > 0 && !shouldSkipFirstPhotoUpload()) {
                    return VerificationFailed
                }
            }
            if (verificationExplanationState.verificationCompleted == VerificationState.Success) {
                return VerificationSuccess
            }
        }

        // From 0 to 9 photos this gives `MorePhotos`, and 10 or more gives `Unknown`. Each call
        // that reaches this point also calls `connect` on the socket controller.
        if (data.photos.size <= 9) {
            SocketController.getInstance().connect()
            return MorePhotos
        }

        return Unknown
    }

    // Eleven checks add one point each. For example, name, city and job filled plus 4 photos gives
    // 4 / 11 ≈ 0.36. `familyPlans` and `datingIntentions` score when non-null, so a blank string
    // counts here while `currentStep` still treats it as missing.
    fun progress(): Float {
        val data = this.data ?: return 0f
        var totalProgress = 0

        if (!data.firstName.isNullOrBlank()) {
            totalProgress += 1
        }

        if (!data.homeCity.isNullOrBlank()) {
            totalProgress += 1
        }

        if (!data.jobTitle.isNullOrBlank()) {
            totalProgress += 1
        }

        if (!data.birthday.isNullOrBlank()) {
            totalProgress += 1
        }

        if (data.gender != null) {
            totalProgress += 1
        }

        if (data.height != null) {
            totalProgress += 1
        }

        if (data.children != null) {
            totalProgress += 1
        }

        if (data.familyPlans != null) {
            totalProgress += 1
        }

        if (data.datingIntentions != null) {
            totalProgress += 1
        }

        if (data.surveyAnswered) {
            totalProgress += 1
        }

        if (data.photos.size >= 4) {
            totalProgress += 1
        }

        return totalProgress / 11.0f
    }

    // Returns false while `config` is null, and true only when `hasNewRekognition` returns true.
    fun shouldSkipFirstPhotoUpload(): Boolean {
        return config?.hasNewRekognition() == true
    }
}
