package com.zalrito.components.registerslider

import androidx.lifecycle.ViewModel
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.auth.waiting.domain.usecases.GetBrandSurveyUseCase
import com.zalrito.components.registerslider.domain.usecases.DeleteProfilePhotoUseCase
import com.zalrito.components.registerslider.domain.usecases.GetFaceVerificationSessionUseCase
import com.zalrito.components.registerslider.domain.usecases.GetRegistrationConfigUseCase
import com.zalrito.components.registerslider.domain.usecases.GetRegistrationStateUseCase
import com.zalrito.components.registerslider.domain.usecases.GetRekognitionSessionResultUseCase
import com.zalrito.components.registerslider.domain.usecases.ReplaceProfilePhotoUseCase
import com.zalrito.components.registerslider.domain.usecases.RequestEmailConnectCodeUseCase
import com.zalrito.components.registerslider.domain.usecases.RequestSmsConnectCodeUseCase
import com.zalrito.components.registerslider.domain.usecases.SubmitRegistrationUseCase
import com.zalrito.components.registerslider.domain.usecases.UpdateProfileUseCase
import com.zalrito.components.registerslider.domain.usecases.UploadProfilePhotoUseCase
import com.zalrito.components.registerslider.domain.usecases.VerifyEmailConnectCodeUseCase
import com.zalrito.components.registerslider.domain.usecases.VerifySmsConnectCodeUseCase
import com.zalrito.config.ConfigRepository
import com.zalrito.facedetection.FaceDetectionService
import com.zalrito.translations.domain.repositories.TranslationsRepository
import kotlinx.coroutines.flow.MutableStateFlow

class RegistrationViewModel(
    val getRegistrationStateUseCase: GetRegistrationStateUseCase,
    val getRegistrationConfigUseCase: GetRegistrationConfigUseCase,
    val updateProfileUseCase: UpdateProfileUseCase,
    val requestEmailConnectCodeUseCase: RequestEmailConnectCodeUseCase,
    val verifyEmailConnectCodeUseCase: VerifyEmailConnectCodeUseCase,
    val requestSmsConnectCodeUseCase: RequestSmsConnectCodeUseCase,
    val verifySmsConnectCodeUseCase: VerifySmsConnectCodeUseCase,
    val deletePhotoUseCase: DeleteProfilePhotoUseCase,
    val replacePhotoUseCase: ReplaceProfilePhotoUseCase,
    val uploadPhotoUseCase: UploadProfilePhotoUseCase,
    val getBrandSurveyUseCase: GetBrandSurveyUseCase,
    val submitRegistrationUseCase: SubmitRegistrationUseCase,
    val getFaceVerificationSessionUseCase: GetFaceVerificationSessionUseCase,
    val getRekognitionSessionResultUseCase: GetRekognitionSessionResultUseCase,
    val analyzerTool: AnalyzerTool,
    val translationsRepository: TranslationsRepository,
    val configRepository: ConfigRepository,
    val faceDetectionService: FaceDetectionService
) : ViewModel() {

    private val dobPresenter: RegisteringDateSlidePresenter

    val socialConnectTitle: String
    val socialConnectText: String
    val socialConnectAction: String
    val socialConnectAction2: String

    val phoneTitle: String
    val phoneInfo: String
    val phoneHint: String
    val phoneButton: String
    val phoneAlertPositive: String
    val phoneAlertNegative: String

    // phone code
    val phoneCodeTitle: String
    val phoneCodeHint: String
    val phoneCodeButton: String

    // phone limit
    val phoneLimitTitle: String
    val phoneLimitText: String
    val phoneLimitButton: String

    val emailTitle: String
    val emailText: String
    val emailHint: String
    val emailButton: String

    // email code
    val emailCodeTitle: String
    val emailCodeHint: String
    val emailCodeButton: String

    val introTitle: String
    val introText: String
    val introButton: String

    val nameTitle: String
    val nameHint: String
    val nameInfo: String
    val nameButton: String

    val cityTitle: String
    val cityHint: String
    val cityButton: String

    val jobTitle: String
    val jobText: String
    val jobHint: String
    val jobButton: String

    val dobTitle: String
    val dobInfo: String
    val dobButton: String

    // date of birth
    val ageAlertText: String
    val ageAlertConfirm: String
    val ageAlertCancel: String

    val genderTitle: String
    val gendersTitle: String
    val showToTitle: String
    val showTitle: String

    val interestedInTitle: String
    val interestedInButton: String

    val heightTitle: String
    val heightButton: String

    val childrenTitle: String
    val childrenButton: String

    val familyPlansTitle: String
    val familyPlansButton: String

    val datingIntentionsTitle: String
    val datingIntentionsButton: String

    val photoIntroTitle: String
    val photoIntroPoints: List<String>
    val photoIntroButton: String
    val photoErrors: Map<Int, String>
    val photoGuidelinesButton: String
    val photoGuidelinesTitle: String
    val photoGuidelinesPoints: List<String>
    val camera: String
    val gallery: String

    val verificationIntroTitle: String
    val verificationIntroText: String
    val verificationIntroButton: String
    val verificationExplanationTitle: String
    val verificationExplanationPoints: List<String>
    val verificationExplanationButton: String
    val verificationSuccessTitle: String
    val verificationSuccessText: String
    val verificationSuccessButton: String
    val verificationFailedTitle: String
    val verificationFailedText: String
    val verificationFailedInfoText: String
    val verificationFailedButton: String

    val morePhotosTitle: String
    val morePhotosText: String
    val morePhotosTipsButton: String
    val morePhotosButton: String

    /**
     * Every derived getter reads the current value on each access, so a getter returns the latest
     * state and not a snapshot.
     */
    private val _uiState: MutableStateFlow<RegistrationState>

    /**
     * This is null until it is assigned from outside.
     */
    var awsp: AWSP? = null

    /**
     * This is empty rather than null when no registration data is present.
     */
    val phoneValue: String
        get() = _uiState.value.data?.phone ?: ""
    /**
     * A null phoneToVerify still leaves the space after the alert text.
     */
    val phoneAlertText: String
        get() = "${translationsRepository.authTranslation().login.phoneNumberTranslation.alertText} ${_uiState.value.phoneState.phoneToVerify ?: ""}"
    /**
     * This stays null until the number has been validated, so an unchecked number never shows an
     * error.
     */
    val phoneError: String?
        get() = if (_uiState.value.phoneState.phoneValidated && !_uiState.value.phoneState.phoneValid) translationsRepository.authTranslation().login.phoneNumberTranslation.errorMessage else null

    // phone code
    val phoneCodeText: String
        get() = "${translationsRepository.authTranslation().login.verifyPhoneTranslation.text} ${_uiState.value.phoneState.phoneConfirmed ?: ""}"
    /**
     * At zero remaining, the resend text is shown with its <a> tags turned into <u>. Otherwise
     * %time% in the timer text is replaced by the count, so 42 turns "%time%" into "42".
     */
    val phoneCodeResend: String
        get() = if (_uiState.value.codeRemaining == 0) translationsRepository.authTranslation().login.verifyPhoneTranslation.resendText.replace(
            "<a>",
            "<u>"
        ).replace("</a>", "</u>") else translationsRepository.authTranslation().login.verifyPhoneTranslation.timerText.replace(
            "%time%", "${_uiState.value.codeRemaining}"
        )
    val phoneCodeError: String?
        get() = if (_uiState.value.phoneCodeState.phoneCodeError) translationsRepository.authTranslation().login.verifyPhoneTranslation.errorMessage else null

    val emailValue: String
        get() = _uiState.value.data?.email ?: ""
    /**
     * Like phoneError, this needs both the validated flag and a failed validity check before a
     * message is returned.
     */
    val emailError: String?
        get() = if (_uiState.value.emailState.emailValidated && !_uiState.value.emailState.emailValid) translationsRepository.authTranslation().registration.emailScreenTranslation.errorMessage else null

    // email code
    val emailCodeText: String
        get() = "${translationsRepository.authTranslation().registration.emailCodeScreenTranslation.text} ${_uiState.value.emailState.emailToVerify ?: ""}"

    /**
     * This follows the same rule as phoneCodeResend, using the email-code translations and the
     * shared codeRemaining counter.
     */
    val emailCodeResend: String
        get() = if (_uiState.value.codeRemaining == 0) translationsRepository.authTranslation().registration.emailCodeScreenTranslation.resendText.replace(
            "<a>",
            "<u>"
        ).replace("</a>", "</u>") else translationsRepository.authTranslation().registration.emailCodeScreenTranslation.timerText.replace(
            "%time%", "${_uiState.value.codeRemaining}"
        )
    /**
     * This is keyed on the validity flag, not on an error flag. So the message is returned
     * whenever emailCodeValid is false, with no separate "validated" check as in emailError.
     */
    val emailCodeError: String?
        get() = if (_uiState.value.emailCodeState.emailCodeValid) null else translationsRepository.authTranslation().registration.emailCodeScreenTranslation.errorMessage

    val progress: Float
        get() = _uiState.value.progress()

    val nameErrorMessage: String
        get() {
            // Without an error code the generic "1001" message is shown
            val errorCode = _uiState.value.nameState.nameErrorCode?.toString() ?: "1001"
            // An error code with no entry in the translations map yields an empty string, not
            // null.
            return translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingNameScreenTranslation.errors[errorCode] ?: ""
        }

    val jobErrorMessage: String
        get() {
            // This uses the same "1001" fallback as nameErrorMessage when the job error code is
            // null.
            val errorCode = _uiState.value.jobState.jobErrorCode?.toString() ?: "1001"
            return translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingJobScreenTranslation.errors[errorCode] ?: ""
        }

    val dobHint: String
        get() {
            // The separator is derived from the mask built for the presenter's pattern, and the
            // hint is built from that same pattern and separator.
            val separator = dobPresenter.separatorForMask(dobPresenter.maskForPattern(dobPresenter.pattern))
            return dobPresenter.hintForPatternWithSeparator2(dobPresenter.pattern, separator)
        }
    /**
     * A format error is checked first, so when both flags are set only the "1001" message shows.
     * This is null when neither flag is set, or when the key is absent from the errors map.
     */
    val dobError: String?
        get() = if (_uiState.value.dobState.dateFormatError) translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingDobScreenTranslation.errors["1001"] else if (_uiState.value.dobState.ageLimitError) translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingDobScreenTranslation.errors["1005"] else null

    /**
     * %number% is replaced by the current age, so an age of 17 turns "%number%" into "17".
     */
    val ageAlertTitle: String
        get() = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingDobScreenTranslation.alertTitle.replace(
            "%number%", "${_uiState.value.dobState.age}"
        )

    val gendersSearchHint: String
        get() = "Search"

    /**
     * The error-screen title is used only when photosError is set and the face count is not
     * exactly one. An error with exactly one face, or no error at all, both show the result-screen
     * title.
     */
    val photoTitle: String
        get() = if (_uiState.value.photoState.photosError && _uiState.value.photoState.photoFaces == 1) translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoResultScreenTranslation.title else if (_uiState.value.photoState.photosError && _uiState.value.photoState.photoFaces != 1) translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoErrorScreenTranslation.title else translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoResultScreenTranslation.title
    /**
     * A zero face count gives the no-faces text, and any other count except one (for example 2)
     * gives the many-faces text. An error with exactly one face falls through to the result text.
     */
    val photoText: String
        get() = if (_uiState.value.photoState.photosError && _uiState.value.photoState.photoFaces == 0) translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoErrorScreenTranslation.errorNoFaces else if (_uiState.value.photoState.photosError && _uiState.value.photoState.photoFaces != 1) translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoErrorScreenTranslation.errorManyFaces else translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoResultScreenTranslation.text
    /**
     * The button depends only on photosError, not on the face count.
     */
    val photoButton: String
        get() = if (_uiState.value.photoState.photosError) translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoErrorScreenTranslation.primaryButton else translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoResultScreenTranslation.primaryButton
    /**
     * This is null when there is no data, no photo list, or an empty list.
     */
    val photo: String?
        get() = _uiState.value.data?.photos?.firstOrNull()

    // more photos
    val canSkip: Boolean
        get() = _uiState.value.data?.canSkipMorePhotos ?: false
}
