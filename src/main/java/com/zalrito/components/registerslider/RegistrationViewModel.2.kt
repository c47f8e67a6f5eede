package com.zalrito.components.registerslider

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import kotlinx.coroutines.flow.StateFlow

/**
 * Drives the registration slides: it holds the screen state in uiState, exposes one-off signals as
 * LiveData, and loads its data as soon as it is created. The use cases, analytics, config and face
 * detection services are all supplied through the constructor.
 */
class RegistrationViewModel(
    private val getRegistrationStateUseCase: GetRegistrationStateUseCase,
    private val getRegistrationConfigUseCase: GetRegistrationConfigUseCase,
    private val updateProfileUseCase: UpdateProfileUseCase,
    private val requestEmailConnectCodeUseCase: RequestEmailConnectCodeUseCase,
    private val verifyEmailConnectCodeUseCase: VerifyEmailConnectCodeUseCase,
    private val requestSmsConnectCodeUseCase: RequestSmsConnectCodeUseCase,
    private val verifySmsConnectCodeUseCase: VerifySmsConnectCodeUseCase,
    private val deletePhotoUseCase: DeleteProfilePhotoUseCase,
    private val replacePhotoUseCase: ReplaceProfilePhotoUseCase,
    private val uploadPhotoUseCase: UploadProfilePhotoUseCase,
    private val getBrandSurveyUseCase: GetBrandSurveyUseCase,
    private val submitRegistrationUseCase: SubmitRegistrationUseCase,
    private val getFaceVerificationSessionUseCase: GetFaceVerificationSessionUseCase,
    private val getRekognitionSessionResultUseCase: GetRekognitionSessionResultUseCase,
    private val analyzerTool: AnalyzerTool,
    private val translationsRepository: TranslationsRepository,
    private val configRepository: ConfigRepository,
    private val faceDetectionService: FaceDetectionService
) : ViewModel() {

    /**
     * Created here instead of being passed in, so it has the same lifetime as this view model.
     */
    private val dobPresenter: RegisteringDateSlidePresenter =
        RegisteringDateSlidePresenter()

    /**
     * Kept as a pattern string rather than a compiled Regex. It matches exactly two digits with
     * the first from 2 to 9, so "20" through "99" pass while "19", "7" and "100" fail.
     */
    private val dobRegexp = "^[2-9][0-9]\$"
    /**
     * Needs at least two characters, each an ASCII letter, a space or any character outside ASCII.
     * "Jo" and "José" pass. "J", "O'Neil" and "Anne-Marie" fail, since apostrophes, hyphens and
     * digits are ASCII but not letters. Two spaces alone also pass.
     */
    private val nameRegexp = "^([^\\u0000-\\u007F]|[a-zA-Z ]){2,}$"
    /**
     * Same rule as nameRegexp, so "IT" passes while "C++" and "3D artist" fail.
     */
    private val jobRegexp = "^([^\\u0000-\\u007F]|[a-zA-Z ]){2,}$"

    // Social connect
    private val socialConnectTitle = translationsRepository.authTranslation().registration.socialScreenTranslation.title
    private val socialConnectText = translationsRepository.authTranslation().registration.socialScreenTranslation.text
    private val socialConnectAction = translationsRepository.authTranslation().registration.socialScreenTranslation.googleButton
    private val socialConnectAction2 = translationsRepository.authTranslation().registration.socialScreenTranslation.secondaryButton

    // phone
    private val phoneTitle = translationsRepository.authTranslation().login.phoneNumberTranslation.title
    private val phoneInfo = translationsRepository.authTranslation().login.phoneNumberTranslation.headerText
    private val phoneHint = translationsRepository.authTranslation().login.phoneNumberTranslation.placeholder
    private val phoneButton = translationsRepository.authTranslation().login.phoneNumberTranslation.continueButton
    private val phoneAlertPositive = translationsRepository.authTranslation().login.phoneNumberTranslation.alertPositiveButton
    private val phoneAlertNegative = translationsRepository.authTranslation().login.phoneNumberTranslation.alertNegativeButton

    // phone-verification
    private val phoneCodeTitle = translationsRepository.authTranslation().login.verifyPhoneTranslation.title
    private val phoneCodeHint = translationsRepository.authTranslation().login.verifyPhoneTranslation.placeholder
    private val phoneCodeButton = translationsRepository.authTranslation().login.verifyPhoneTranslation.continueButton

    // phone-verification aux texts
    private val phoneLimitTitle = this.translationsRepository.authSmsScreenTranslation().requestSmsCodeScreenTranslation.maxAttemptsTitle
    private val phoneLimitText = this.translationsRepository.authSmsScreenTranslation().requestSmsCodeScreenTranslation.maxAttemptsText
    private val phoneLimitButton = this.translationsRepository.authSmsScreenTranslation().requestSmsCodeScreenTranslation.maxAttemptsButton


    // email
    private val emailTitle = translationsRepository.authTranslation().registration.emailScreenTranslation.title
    private val emailText = translationsRepository.authTranslation().registration.emailScreenTranslation.text
    private val emailHint = translationsRepository.authTranslation().registration.emailScreenTranslation.placeholder
    private val emailButton = translationsRepository.authTranslation().registration.emailScreenTranslation.continueButton

    // email-verification
    private val emailCodeTitle = translationsRepository.authTranslation().registration.emailCodeScreenTranslation.title
    private val emailCodeHint = translationsRepository.authTranslation().registration.emailCodeScreenTranslation.placeholder
    private val emailCodeButton = translationsRepository.authTranslation().registration.emailCodeScreenTranslation.continueButton

    // Registration onboarding
    // intro
    private val introTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingIntroScreenTranslation.title
    private val introText = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingIntroScreenTranslation.text
    private val introButton = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingIntroScreenTranslation.continueButton

    // name
    private val nameTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingNameScreenTranslation.title
    private val nameHint = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingNameScreenTranslation.placeholder
    private val nameInfo = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingNameScreenTranslation.helperText
    private val nameButton = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingNameScreenTranslation.continueButton

    // city
    private val cityTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingCityScreenTranslation.title
    private val cityHint = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingCityScreenTranslation.placeholder
    private val cityButton = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingCityScreenTranslation.continueButton

    // job
    private val jobTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingJobScreenTranslation.title
    private val jobText = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingJobScreenTranslation.text
    private val jobHint = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingJobScreenTranslation.placeholder
    private val jobButton = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingJobScreenTranslation.continueButton

    // dob
    private val dobTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingDobScreenTranslation.title
    private val dobInfo = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingDobScreenTranslation.helperText
    private val dobButton = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingDobScreenTranslation.continueButton
    private val ageAlertText = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingDobScreenTranslation.alertText
    private val ageAlertConfirm = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingDobScreenTranslation.alertPositive
    private val ageAlertCancel = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingDobScreenTranslation.alertNegative

    // gender
    private val genderTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingGenderScreenTranslation.title
    private val gendersTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingGenderScreenTranslation.optionsLabel
    private val showToTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingGenderScreenTranslation.toOthersLabel
    private val showTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingGenderScreenTranslation.visibilityLabel

    // gender interested in
    private val interestedInTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingInterestedInScreenTranslation.title
    private val interestedInButton = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingInterestedInScreenTranslation.continueButton
    /**
     * The option is looked up by key. A missing key or a null value gives "". A value that is
     * present but not a String makes the cast throw while the view model is being constructed.
     */
    private val genderMoreOptions = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingGenderScreenTranslation.options["more_options_option"] as String? ?: ""

    // height
    private val heightTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingHeightScreenTranslation.title
    private val heightButton = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingHeightScreenTranslation.continueButton

    // children
    private val childrenTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingChildrenScreenTranslation.title
    private val childrenButton = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingChildrenScreenTranslation.continueButton

    // family plans
    private val familyPlansTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingFamilyPlansScreenTranslation.title
    private val familyPlansButton = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingFamilyPlansScreenTranslation.continueButton

    // dating intentions
    private val datingIntentionsTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingDatingIntentionsScreenTranslation.title
    private val datingIntentionsButton = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingDatingIntentionsScreenTranslation.continueButton

    // photo
    private val photoIntroTitle = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoIntroScreenTranslation.title
    /**
     * Keeps only the values and drops the keys. The result follows the source's iteration order,
     * so that order decides the order of the points.
     */
    private val photoIntroPoints = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoIntroScreenTranslation.photoTips.map { (_, value) -> value }
    private val photoIntroButton = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoIntroScreenTranslation.primaryButton
    private val photoErrors = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.photoValidation.errors
    private val photoGuidelinesButton = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoErrorScreenTranslation.helptext
    private val photoGuidelinesTitle = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoErrorScreenTranslation.photoTipsTitle
    /**
     * Same value-only mapping as photoIntroPoints, so the order of these points also follows the
     * source's iteration order.
     */
    private val photoGuidelinesPoints = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoErrorScreenTranslation.photoTips.map { (_, value) -> value }
    /**
     * Public, unlike the other texts, so these two labels can be read from outside the class.
     */
    val camera = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.photoSelectionMenuTranslation.camera
    val gallery = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.photoSelectionMenuTranslation.gallery

    // verification
    // verification / intro
    private val verificationIntroTitle = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationIntroScreenTranslation.title
    private val verificationIntroText = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationIntroScreenTranslation.text
    private val verificationIntroButton = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationIntroScreenTranslation.primaryButton
    // verification / explanation
    private val verificationExplanationTitle = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationTipsScreenTranslation.title
    private val verificationExplanationPoints = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationTipsScreenTranslation.tips.map { (_, value) -> value }
    private val verificationExplanationButton = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationTipsScreenTranslation.primaryButton
    // verification / success
    private val verificationSuccessTitle = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationSuccessScreenTranslation.title
    private val verificationSuccessText = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationSuccessScreenTranslation.text
    private val verificationSuccessButton = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationSuccessScreenTranslation.primaryButton
    // verification / failed
    private val verificationFailedTitle = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationErrorScreenTranslation.title
    private val verificationFailedText = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationErrorScreenTranslation.text
    private val verificationFailedInfoText = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationErrorScreenTranslation.helptext
    private val verificationFailedButton = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationErrorScreenTranslation.primaryButton

    // more photos
    // more photos / prompt
    private val morePhotosTitle = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.morePhotosScreenTranslation.title
    private val morePhotosText = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.morePhotosScreenTranslation.text
    /**
     * Swaps link tags for bold tags. Only the exact lowercase "<a>" and "</a>" are replaced: "See
     * <a>tips</a>" becomes "See <b>tips</b>", but "<a href=...>" is left unchanged.
     */
    private val morePhotosTipsButton = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.morePhotosScreenTranslation.helptext
        .replace("<a>", "<b>")
        .replace("</a>", "</b>")
    private val morePhotosButton = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.morePhotosScreenTranslation.primaryButton
    private val morePhotosSkipButton = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.morePhotosScreenTranslation.secondaryButton
    // more photos / tips
    private val morePhotosGuidelinesTitle = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.morePhotosScreenTranslation.photoTipsTitle
    private val morePhotosGuidelinesButton = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.morePhotosScreenTranslation.primaryButton
    private val morePhotosGuidelines = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.morePhotosScreenTranslation.photoTips.map { (_, value) -> value }

    // Registration / UiState
    private var _uiState = MutableStateFlow(RegistrationState())
    val uiState: StateFlow<RegistrationState> = _uiState

    /**
     * null means no message is pending. LiveData gives its current value to each new observer, so
     * a message set here also reaches observers attached later, until it is replaced.
     */
    private var _toast = MutableLiveData<String?>(null)
    val toast: LiveData<String?> = _toast

    /**
     * null means no photo is waiting. The same replay rule applies, so a path set here reaches
     * observers attached afterwards.
     */
    private var _photoToCheck = MutableLiveData<String?>(null)
    val photoToCheck: LiveData<String?> = _photoToCheck


    /**
     * Starts false. Because LiveData replays its current value, a true here reaches any observer
     * attached later for as long as it stays true.
     */
    private var _registerAndReloadSession = MutableLiveData(false)
    val registerAndReloadSession: LiveData<Boolean> = _registerAndReloadSession

    /**
     * Same start and replay behaviour as _registerAndReloadSession.
     */
    private var _swapUserSession = MutableLiveData(false)
    val swapUserSession: LiveData<Boolean> = _swapUserSession

    private var _pushPermissionCheck = MutableLiveData(false)


    /**
     * Kotlin runs property initializers and init blocks in textual order, so this block sees every
     * translation and state holder above already set. Moving it above those declarations would let
     * loadData() run before they are assigned. loadData() stays last so the holders assigned just
     * before it are set when it runs.
     */
    init {
        pushPermissionCheck = _pushPermissionCheck
        cameraPermissionCheck = MutableLiveData(false)
        _recaptchKeyId = MutableLiveData(null)
        recaptchKeyId = _recaptchKeyId
        loadData()
    }


}
