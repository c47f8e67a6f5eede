package com.zalrito.components.registerslider

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.CountDownTimer
import android.util.Base64
import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.zalrito.ICApplication
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.auth.BaseAuthActivity
import com.zalrito.components.auth.waiting.domain.usecases.GetBrandSurveyUseCase
import com.zalrito.components.registerslider.components.HeightItem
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
import com.zalrito.extensions.toHeight
import com.zalrito.facedetection.FaceDetectionService
import com.zalrito.places.PlacesHelper
import com.zalrito.shared.Result
import com.zalrito.shared.models.ICErrorResponse
import com.zalrito.shared.models.intro.ICPhoneCode2
import com.zalrito.shared.models.registering.ICChildren
import com.zalrito.shared.models.registering.ICConfigData
import com.zalrito.shared.models.registering.ICConnectEmailResponse
import com.zalrito.shared.models.registering.ICConnectSmsResponse
import com.zalrito.shared.models.registering.ICDatingIntention
import com.zalrito.shared.models.registering.ICFamilyPlan
import com.zalrito.shared.models.registering.ICGender
import com.zalrito.shared.models.registering.ICRegistrationData
import com.zalrito.shared.models.registering.ICRekognitionSessionResult
import com.zalrito.shared.models.survey.OnboardingSurveyOption
import com.zalrito.shared.models.survey.OnboardingSurveySubOption
import com.zalrito.shared.service.ProgressRequestBody
import com.zalrito.translations.domain.repositories.TranslationsRepository
import java.io.File
import java.util.Calendar
import kotlin.text.Regex
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Drives the registration slides: it holds the screen state in uiState, exposes one-off signals as
 * LiveData, and loads its data as soon as it is created. The use cases, analytics, config and face
 * detection services are all supplied through the constructor.
 *
 * Every collaborator is passed in through the constructor. Because a ViewModel outlives
 * configuration changes, the state held here survives while the screen is recreated.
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
    val replacePhotoUseCase: ReplaceProfilePhotoUseCase,
    val uploadPhotoUseCase: UploadProfilePhotoUseCase,
    private val getBrandSurveyUseCase: GetBrandSurveyUseCase,
    private val submitRegistrationUseCase: SubmitRegistrationUseCase,
    private val getFaceVerificationSessionUseCase: GetFaceVerificationSessionUseCase,
    private val getRekognitionSessionResultUseCase: GetRekognitionSessionResultUseCase,
    val analyzerTool: AnalyzerTool,
    val translationsRepository: TranslationsRepository,
    private val configRepository: ConfigRepository,
    private val faceDetectionService: FaceDetectionService
) : ViewModel() {

    /**
     * Holds the date pattern for the birthday screen: dobMask stores the localized pattern here
     * via setupWithPattern, and dobHint builds its hint from that stored pattern, so the mask is
     * requested before the hint is read.
     */
    private val dobPresenter: RegisteringDateSlidePresenter =
        RegisteringDateSlidePresenter()

    /**
     * Matched against the age as text in confirmDob: exactly two digits with the first one from 2
     * to 9, so ages 20 to 99 pass; 19 fails on its first digit, 7 fails for having one digit and
     * 100 fails for having three.
     */
    private val dobRegexp = "^[2-9][0-9]\$"
    /**
     * Needs at least two characters, each either outside the 0x00–0x7F ASCII range or an ASCII
     * letter or space; "Zoë" and "Ann Marie" pass, while "J." fails on the dot, "A" fails for
     * length and "Ann2" fails on the digit.
     */
    private val nameRegexp = "^([^\\u0000-\\u007F]|[a-zA-Z ]){2,}$"
    /**
     * Same rule as the name pattern, so job titles made of letters, spaces and non-ASCII
     * characters pass, while "Dev2" or "C++" fail on the digit and the plus signs.
     */
    private val jobRegexp = "^([^\\u0000-\\u007F]|[a-zA-Z ]){2,}$"

    // Social connect
    val socialConnectTitle = translationsRepository.authTranslation().registration.socialScreenTranslation.title
    /**
     * These translated strings are read once, when the ViewModel is built, and keep that value for
     * its lifetime; the computed getters further down instead query the repository again on each
     * access.
     */
    val socialConnectText = translationsRepository.authTranslation().registration.socialScreenTranslation.text
    val socialConnectAction = translationsRepository.authTranslation().registration.socialScreenTranslation.googleButton
    val socialConnectAction2 = translationsRepository.authTranslation().registration.socialScreenTranslation.secondaryButton

    // phone
    val phoneTitle = translationsRepository.authTranslation().login.phoneNumberTranslation.title
    val phoneInfo = translationsRepository.authTranslation().login.phoneNumberTranslation.headerText
    val phoneHint = translationsRepository.authTranslation().login.phoneNumberTranslation.placeholder
    val phoneButton = translationsRepository.authTranslation().login.phoneNumberTranslation.continueButton
    val phoneAlertPositive = translationsRepository.authTranslation().login.phoneNumberTranslation.alertPositiveButton
    val phoneAlertNegative = translationsRepository.authTranslation().login.phoneNumberTranslation.alertNegativeButton

    // phone-verification
    val phoneCodeTitle = translationsRepository.authTranslation().login.verifyPhoneTranslation.title
    val phoneCodeHint = translationsRepository.authTranslation().login.verifyPhoneTranslation.placeholder
    val phoneCodeButton = translationsRepository.authTranslation().login.verifyPhoneTranslation.continueButton

    // phone-verification aux texts
    val phoneLimitTitle = this.translationsRepository.authSmsScreenTranslation().requestSmsCodeScreenTranslation.maxAttemptsTitle
    val phoneLimitText = this.translationsRepository.authSmsScreenTranslation().requestSmsCodeScreenTranslation.maxAttemptsText
    val phoneLimitButton = this.translationsRepository.authSmsScreenTranslation().requestSmsCodeScreenTranslation.maxAttemptsButton


    // email
    val emailTitle = translationsRepository.authTranslation().registration.emailScreenTranslation.title
    val emailText = translationsRepository.authTranslation().registration.emailScreenTranslation.text
    val emailHint = translationsRepository.authTranslation().registration.emailScreenTranslation.placeholder
    val emailButton = translationsRepository.authTranslation().registration.emailScreenTranslation.continueButton

    // email-verification
    val emailCodeTitle = translationsRepository.authTranslation().registration.emailCodeScreenTranslation.title
    val emailCodeHint = translationsRepository.authTranslation().registration.emailCodeScreenTranslation.placeholder
    val emailCodeButton = translationsRepository.authTranslation().registration.emailCodeScreenTranslation.continueButton

    // Registration onboarding
    // intro
    val introTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingIntroScreenTranslation.title
    val introText = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingIntroScreenTranslation.text
    val introButton = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingIntroScreenTranslation.continueButton

    // name
    val nameTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingNameScreenTranslation.title
    val nameHint = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingNameScreenTranslation.placeholder
    val nameInfo = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingNameScreenTranslation.helperText
    val nameButton = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingNameScreenTranslation.continueButton

    // city
    val cityTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingCityScreenTranslation.title
    val cityHint = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingCityScreenTranslation.placeholder
    val cityButton = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingCityScreenTranslation.continueButton

    // job
    val jobTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingJobScreenTranslation.title
    val jobText = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingJobScreenTranslation.text
    val jobHint = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingJobScreenTranslation.placeholder
    val jobButton = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingJobScreenTranslation.continueButton

    // dob
    val dobTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingDobScreenTranslation.title
    val dobInfo = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingDobScreenTranslation.helperText
    val dobButton = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingDobScreenTranslation.continueButton
    val ageAlertText = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingDobScreenTranslation.alertText
    val ageAlertConfirm = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingDobScreenTranslation.alertPositive
    val ageAlertCancel = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingDobScreenTranslation.alertNegative

    // gender
    val genderTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingGenderScreenTranslation.title
    val gendersTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingGenderScreenTranslation.optionsLabel
    val showToTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingGenderScreenTranslation.toOthersLabel
    val showTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingGenderScreenTranslation.visibilityLabel

    // gender interested in
    val interestedInTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingInterestedInScreenTranslation.title
    val interestedInButton = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingInterestedInScreenTranslation.continueButton
    /**
     * The "more_options_option" entry is cast to String? and falls back to an empty string when it
     * is missing; this label goes on the synthetic gender with id 0 that loadData and switchGender
     * append, and switchGender treats any id of 0 or below as a request to open the extra gender
     * list.
     */
    val genderMoreOptions = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingGenderScreenTranslation.options["more_options_option"] as String? ?: ""

    // height
    val heightTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingHeightScreenTranslation.title
    val heightButton = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingHeightScreenTranslation.continueButton

    // children
    val childrenTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingChildrenScreenTranslation.title
    val childrenButton = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingChildrenScreenTranslation.continueButton

    // family plans
    val familyPlansTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingFamilyPlansScreenTranslation.title
    val familyPlansButton = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingFamilyPlansScreenTranslation.continueButton

    // dating intentions
    val datingIntentionsTitle = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingDatingIntentionsScreenTranslation.title
    val datingIntentionsButton = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingDatingIntentionsScreenTranslation.continueButton

    // photo
    val photoIntroTitle = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoIntroScreenTranslation.title
    /**
     * The tips container is destructured pair by pair and only the values are kept, in the
     * container's own iteration order; the other tip lists below use the same conversion.
     */
    val photoIntroPoints = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoIntroScreenTranslation.photoTips.map { (_, value) -> value }
    val photoIntroButton = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoIntroScreenTranslation.primaryButton
    val photoErrors = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.photoValidation.errors
    val photoGuidelinesButton = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoErrorScreenTranslation.helptext
    val photoGuidelinesTitle = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoErrorScreenTranslation.photoTipsTitle
    val photoGuidelinesPoints = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoErrorScreenTranslation.photoTips.map { (_, value) -> value }
    val camera = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.photoSelectionMenuTranslation.camera
    val gallery = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.photoSelectionMenuTranslation.gallery

    // verification
    // verification / intro
    val verificationIntroTitle = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationIntroScreenTranslation.title
    val verificationIntroText = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationIntroScreenTranslation.text
    val verificationIntroButton = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationIntroScreenTranslation.primaryButton
    // verification / explanation
    val verificationExplanationTitle = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationTipsScreenTranslation.title
    val verificationExplanationPoints = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationTipsScreenTranslation.tips.map { (_, value) -> value }
    val verificationExplanationButton = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationTipsScreenTranslation.primaryButton
    // verification / success
    val verificationSuccessTitle = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationSuccessScreenTranslation.title
    val verificationSuccessText = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationSuccessScreenTranslation.text
    val verificationSuccessButton = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationSuccessScreenTranslation.primaryButton
    // verification / failed
    val verificationFailedTitle = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationErrorScreenTranslation.title
    val verificationFailedText = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationErrorScreenTranslation.text
    val verificationFailedInfoText = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationErrorScreenTranslation.helptext
    val verificationFailedButton = translationsRepository.authTranslation().registration.onboardingVerificationScreensTranslation.verificationErrorScreenTranslation.primaryButton

    // more photos
    // more photos / prompt
    val morePhotosTitle = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.morePhotosScreenTranslation.title
    val morePhotosText = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.morePhotosScreenTranslation.text
    /**
     * The <a> and </a> tags in the helper text are swapped for <b> and </b> before the string
     * reaches the screen; all other markup is left as it is.
     */
    val morePhotosTipsButton = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.morePhotosScreenTranslation.helptext
        .replace("<a>", "<b>")
        .replace("</a>", "</b>")
    val morePhotosButton = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.morePhotosScreenTranslation.primaryButton
    val morePhotosSkipButton = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.morePhotosScreenTranslation.secondaryButton
    // more photos / tips
    val morePhotosGuidelinesTitle = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.morePhotosScreenTranslation.photoTipsTitle
    val morePhotosGuidelinesButton = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.morePhotosScreenTranslation.primaryButton
    val morePhotosGuidelines = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.morePhotosScreenTranslation.photoTips.map { (_, value) -> value }

    // Registration / UiState
    internal var _uiState = MutableStateFlow(RegistrationState())
    val uiState: StateFlow<RegistrationState> = _uiState.asStateFlow()

    /**
     * Receives one message per file in startMultipleUpload, posted with postValue because that
     * method runs inside a coroutine.
     */
    private var _toast = MutableLiveData<String?>(null)
    val toast: LiveData<String?> = _toast

    /**
     * Set to the first stored photo by confirmPhotoIntro and cleared to null by photoBitmapLoaded
     * before face detection starts on that bitmap.
     */
    private var _photoToCheck = MutableLiveData<String?>(null)
    val photoToCheck: LiveData<String?> = _photoToCheck


    /**
     * Posted as true once submitRegistrationUseCase succeeds in submitForApproval; this class only
     * ever posts true to it.
     */
    private var _registerAndReloadSession = MutableLiveData(false)
    val registerAndReloadSession: LiveData<Boolean> = _registerAndReloadSession

    /**
     * Posted as true when email verification succeeds but returns a rank other than "registering"
     * or "photo", in place of saving the email into the registration data.
     */
    private var _swapUserSession = MutableLiveData(false)
    val swapUserSession: LiveData<Boolean> = _swapUserSession

    /**
     * Toggled by checkPushPermission and resetPushPermission; observers read it through
     * pushPermissionCheck.
     */
    private var _pushPermissionCheck = MutableLiveData(false)


    /**
     * Declared lateinit with a private setter and assigned in init, so outside code gets a
     * read-only view of _pushPermissionCheck; reading it before init finishes would throw.
     */
    lateinit var pushPermissionCheck: LiveData<Boolean>
        private set
    /**
     * Exposed as a MutableLiveData, but the private setter means only this class can replace the
     * object; checkCameraPermission and dontCheckCameraPermission post true and false to it.
     */
    lateinit var cameraPermissionCheck: MutableLiveData<Boolean>
        private set
    /**
     * init replaces this with an instance that starts as null before recaptchKeyId is pointed at
     * it, so both names refer to the same object that loadData later posts the key into.
     */
    private var _recaptchKeyId = MutableLiveData<String>()
    lateinit var recaptchKeyId: LiveData<String>
        private set

    /**
     * Filled by startRekognitionVerification with the access, secret and session values from the
     * session response; it stays null until a session request has succeeded.
     */
    var awsp: AWSP? = null
    /**
     * loadData first copies the repository's stored config into this field, then replaces it with
     * the fetched one, or with null if the fetch fails. loadCities, searchExtraGenders,
     * switchGender and interestedInFromGender all read it, so while the fetch is still running
     * they see the stored copy or null.
     */
    var config: ICConfigData? = null
        private set

    /**
     * A single timer serves both the phone and the email code screens; startCodeTimer cancels any
     * running one before it creates a new one, so two countdowns never run at once.
     */
    private var codeTimer: CountDownTimer? = null
    /**
     * Set through generatedCaptchaToken and sent with every SMS code request; if no token was ever
     * generated, an empty string is sent.
     */
    private var captchaToken: String? = null
    /**
     * Path of the photo the user chose to replace. While it is non-blank, replacePhoto ignores new
     * requests; uploadProfilePhoto reads its file name and clears it, and resetReplacement clears
     * it too.
     */
    private var replacementPhoto: String? = null

    /**
     * Both LiveData aliases are wired up before loadData runs, because loadData's coroutine posts
     * to _recaptchKeyId and observers may subscribe as soon as the constructor returns.
     */
    init {
        pushPermissionCheck = _pushPermissionCheck
        cameraPermissionCheck = MutableLiveData(false)
        _recaptchKeyId = MutableLiveData(null)
        recaptchKeyId = _recaptchKeyId
        loadData()
    }

    /**
     * Gives an empty string until the registration data has loaded or while no phone is saved.
     */
    val phoneValue: String
        get() = _uiState.value.data?.phone ?: ""
    /**
     * Puts the number staged by savePhone after the translated alert text; with alertText "X" and
     * phoneToVerify "447700" the result is "X 447700", and with no number staged it is "X"
     * followed by a space.
     */
    val phoneAlertText: String
        get() = "${translationsRepository.authTranslation().login.phoneNumberTranslation.alertText} ${_uiState.value.phoneState.phoneToVerify ?: ""}"
    /**
     * The message only appears after savePhone has set phoneValidated, so invalid input typed
     * before the first submit shows no error.
     */
    val phoneError: String?
        get() = if (_uiState.value.phoneState.phoneValidated && !_uiState.value.phoneState.phoneValid) translationsRepository.authTranslation().login.phoneNumberTranslation.errorMessage else null

    // phone code
    val phoneCodeText: String
        get() = "${translationsRepository.authTranslation().login.verifyPhoneTranslation.text} ${_uiState.value.phoneState.phoneConfirmed ?: ""}"
    /**
     * While codeRemaining is above zero it shows the timer text with %time% replaced by the
     * seconds left, for example 42 gives the timer text with "42" in it; at zero it shows the
     * resend text with its <a> tags turned into <u> tags.
     */
    val phoneCodeResend: String
        get() = if (_uiState.value.codeRemaining == 0) translationsRepository.authTranslation().login.verifyPhoneTranslation.resendText.replace(
            "<a>",
            "<u>"
        ).replace("</a>", "</u>") else translationsRepository.authTranslation().login.verifyPhoneTranslation.timerText.replace(
            "%time%", "${_uiState.value.codeRemaining}"
        )
    /**
     * Only phoneCodeError matters here; savePhoneCode sets it on a failed verification, and
     * clearPhoneCode or dismissPhoneCodeError clear it.
     */
    val phoneCodeError: String?
        get() = if (_uiState.value.phoneCodeState.phoneCodeError) translationsRepository.authTranslation().login.verifyPhoneTranslation.errorMessage else null

    /**
     * Gives an empty string until data has loaded or while no email has been verified into it.
     */
    val emailValue: String
        get() = _uiState.value.data?.email ?: ""
    /**
     * Like phoneError, the message appears only after saveEmail has set emailValidated and the
     * address then failed the email pattern.
     */
    val emailError: String?
        get() = if (_uiState.value.emailState.emailValidated && !_uiState.value.emailState.emailValid) translationsRepository.authTranslation().registration.emailScreenTranslation.errorMessage else null

    // email code
    val emailCodeText: String
        get() = "${translationsRepository.authTranslation().registration.emailCodeScreenTranslation.text} ${_uiState.value.emailState.emailToVerify ?: ""}"

    /**
     * Follows the same rules as phoneCodeResend, using the email screen's resend and timer texts
     * and the same shared codeRemaining counter.
     */
    val emailCodeResend: String
        get() = if (_uiState.value.codeRemaining == 0) translationsRepository.authTranslation().registration.emailCodeScreenTranslation.resendText.replace(
            "<a>",
            "<u>"
        ).replace("</a>", "</u>") else translationsRepository.authTranslation().registration.emailCodeScreenTranslation.timerText.replace(
            "%time%", "${_uiState.value.codeRemaining}"
        )
    /**
     * Gives the translated error whenever emailCodeValid is false and null when it is true.
     */
    val emailCodeError: String?
        get() = if (_uiState.value.emailCodeState.emailCodeValid) null else translationsRepository.authTranslation().registration.emailCodeScreenTranslation.errorMessage

    /**
     * Delegates the progress fraction entirely to RegistrationState.progress().
     */
    val progress: Float
        get() = _uiState.value.progress()

    val nameErrorMessage: String
        get() {
            // Without an error code the generic "1001" message is shown
            val errorCode = _uiState.value.nameState.nameErrorCode?.toString() ?: "1001"
            // The error map is keyed by the code as a string, so nameErrorCode 1003 looks up
            // "1003"; a code missing from the map gives an empty message.
            return translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingNameScreenTranslation.errors[errorCode] ?: ""
        }

    val jobErrorMessage: String
        get() {
            // Looks up the job screen's errors the same way, with "1001" used when jobErrorCode is
            // null and an empty string for an unknown key.
            val errorCode = _uiState.value.jobState.jobErrorCode?.toString() ?: "1001"
            return translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingJobScreenTranslation.errors[errorCode] ?: ""
        }

    /**
     * The separator comes from the mask of the pattern dobMask stored, and it is then fed back
     * with that same pattern to build the placeholder hint.
     */
    val dobHint: String
        get() {
            val separator = dobPresenter.separatorForMask(dobPresenter.maskForPattern(dobPresenter.pattern))
            return dobPresenter.hintForPatternWithSeparator2(dobPresenter.pattern, separator)
        }
    /**
     * A format error takes precedence: if both flags were set, the "1001" text is shown; the
     * "1005" text appears only when the age limit flag alone is set.
     */
    val dobError: String?
        get() = if (_uiState.value.dobState.dateFormatError) translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingDobScreenTranslation.errors["1001"] else if (_uiState.value.dobState.ageLimitError) translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingDobScreenTranslation.errors["1005"] else null

    /**
     * %number% is replaced with the age confirmDob computed, so an entered age of 25 puts 25 into
     * the title; after cancelAge or a successful confirmAge the age is 0.
     */
    val ageAlertTitle: String
        get() = translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingDobScreenTranslation.alertTitle.replace(
            "%number%", "${_uiState.value.dobState.age}"
        )

    val gendersSearchHint: String
        get() = "Search"

    /**
     * With photosError set, one face gives the result title and any other count gives the error
     * title; without an error the result title is used. photoBitmapLoaded only sets the error
     * together with a face count of 0 or 2.
     */
    val photoTitle: String
        get() = if (_uiState.value.photoState.photosError && _uiState.value.photoState.photoFaces == 1) translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoResultScreenTranslation.title else if (_uiState.value.photoState.photosError && _uiState.value.photoState.photoFaces != 1) translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoErrorScreenTranslation.title else translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoResultScreenTranslation.title
    /**
     * An error with 0 faces shows the no-faces text, an error with any other count shows the
     * many-faces text (photoBitmapLoaded stores 2 for two or more faces), and no error shows the
     * normal result text.
     */
    val photoText: String
        get() = if (_uiState.value.photoState.photosError && _uiState.value.photoState.photoFaces == 0) translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoErrorScreenTranslation.errorNoFaces else if (_uiState.value.photoState.photosError && _uiState.value.photoState.photoFaces != 1) translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoErrorScreenTranslation.errorManyFaces else translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoResultScreenTranslation.text
    /**
     * The button label follows photosError alone; submitPhoto uses the same flag to decide whether
     * the button reopens the picker.
     */
    val photoButton: String
        get() = if (_uiState.value.photoState.photosError) translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoErrorScreenTranslation.primaryButton else translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoResultScreenTranslation.primaryButton
    /**
     * The first photo in the list is the main one; photoReplaced moves a replaced photo to the
     * front, so it becomes this value.
     */
    val photo: String?
        get() = _uiState.value.data?.photos?.firstOrNull()

    // more photos
    val canSkip: Boolean
        get() = _uiState.value.data?.canSkipMorePhotos ?: false

    /**
     * Both are null until loadData has stored the registration data, and also after a failed load.
     */
    val uuid get() = _uiState.value.data?.uuid
    val userId get() = _uiState.value.data?.id

    /**
     * Has to be called with a context before dobHint or confirmDob are used, since this is where
     * the presenter receives its localized pattern; the return inside also ends the function with
     * that pattern's mask.
     */
    fun dobMask(context: Context): String {
        dobPresenter.localizedPattern(context).also {
            dobPresenter.setupWithPattern(it)
            return dobPresenter.maskForPattern(it)
        }
    }


    /**
     * Loads the registration config, the registration state and, if not answered yet,
     * the onboarding survey into the UI state.
     */
    fun loadData() {
        // The whole load runs in one coroutine, in order: config, derived option lists,
        // registration state, and then the survey only when needed.
        viewModelScope.launch {
            // Replaces the entire state with a fresh instance, so calling loadData again discards
            // every selection and flag made so far.
            _uiState.update { RegistrationState(loading = true, data = null) }
            // Starts from the repository's stored config, so the config field is not null while
            // the network fetch is running.
            config = this@RegistrationViewModel.configRepository.data

            when (val res = getRegistrationConfigUseCase.invoke()) {
                is Result.Success -> {
                    // A successful fetch replaces both this field and the repository's copy; on
                    // failure only this field becomes null and the repository keeps its previous
                    // value.
                    config = res.data.data
                    this@RegistrationViewModel.configRepository.data = config
                }

                is Result.Error -> {
                    config = null
                }
            }

            // The key is read from the repository, not from the config field, so after a failed
            // fetch it still comes from whatever config was stored earlier.
            _recaptchKeyId.postValue(this@RegistrationViewModel.configRepository.data?.recaptchaKey)
            // Each config city becomes an autocomplete prediction whose place id is the city id
            // and whose primary text is its name, the same conversion loadCities uses for a blank
            // query.
            val cityItems =
                config?.cities?.map { city ->
                    AutocompletePrediction.builder(city.id)
                        .setPrimaryText(city.value).build()
                } ?: listOf()

            // The id 0 "more options" entry is always appended last, even when the config has no
            // genders.
            val defaultGenders =
                (config?.genders ?: emptyList()) + listOf(ICGender(0, genderMoreOptions))

            // The extra genders feed the searchable list that switchGender opens for the id 0
            // entry; with no config the list is empty.
            val defaultGendersInterestedIn = config?.extraGenders ?: listOf()

            // Every height from min to max, inclusive, becomes one labeled item: with min 150 and
            // max 152 there are three items, each labeled "<toHeight(true)> (<toHeight(false)>)".
            // Without a config both bounds are 0, which gives a single item for 0, and a min above
            // the max gives no items.
            val heightItems: MutableList<HeightItem> = mutableListOf()
            var selectedHeight = config?.minHeight ?: 0
            val maxHeight = config?.maxHeight ?: 0

            (selectedHeight..maxHeight)
                .forEach {
                    val height: String = "${it.toHeight(true)} (${it.toHeight(false)})"
                    val heightItem = HeightItem(
                        it,
                        height
                    )

                    // An item equal to one already in the list is not added a second time.
                    if (!heightItems.contains(heightItem))
                        heightItems.add(heightItem)
                }

            // A skip entry with id 0 and the shared skip text is added after the config's children
            // options; the family plan and dating intention lists below get the same entry with
            // the string id "0".
            val responseChildren: MutableList<ICChildren> =
                (config?.children ?: emptyList()).toMutableList()
            responseChildren.add(
                ICChildren(
                    0,
                    translationsRepository.authTranslation().registration.skipOptionText
                )
            )

            val responseFamilyPlans: MutableList<ICFamilyPlan> =
                (config?.familyPlans ?: emptyList()).toMutableList()
            responseFamilyPlans.add(
                ICFamilyPlan(
                    "0",
                    translationsRepository.authTranslation().registration.skipOptionText
                )
            )

            val responseDatingIntentions: MutableList<ICDatingIntention> =
                (config?.datingIntentions ?: emptyList()).toMutableList()
            responseDatingIntentions.add(
                ICDatingIntention(
                    "0",
                    translationsRepository.authTranslation().registration.skipOptionText
                )
            )

            // Runs after the option lists are built, so the single state update that follows can
            // set data and all lists together.
            when (val result = getRegistrationStateUseCase.invoke()) {
                is Result.Success -> {
                    // The snapshot is taken after the reset above, so it still carries loading
                    // true and empty lists, and the copy below overwrites both.
                    val state = _uiState.value
                    val gender = result.data.data?.gender
                    // Uses the saved gender and show-to values with the config just loaded to
                    // prefill the interested-in options for a user who is resuming registration.
                    val interestedIn = interestedInFromGender(gender, result.data.data?.showTo)

                    _uiState.update {
                        // selectedPhoneCode becomes the first configured code; with a null config
                        // it is null, and a non-null but empty codes list makes first() throw
                        // NoSuchElementException.
                        state.copy(
                            data = result.data.data,
                            config = config,
                            registrationPhoneAvailable = config?.regPhoneAvailable ?: false,
                            loading = false,
                            phoneState = state.phoneState.copy(
                                codes = config?.codes ?: emptyList(),
                                selectedPhoneCode = config?.codes?.first()
                            ),
                            cityState = state.cityState.copy(cities = cityItems),
                            verificationExplanationState = state.verificationExplanationState.copy(
                                verificationCompleted = if (result.data.data?.facialVerificationStatus == true)
                                    VerificationState.Confirmed
                                else if (result.data.data?.facialVerificationLivenessCheckAttempted == true) {
                                    // A confirmed verification status gives Confirmed. An
                                    // attempted liveness check gives Unknown when
                                    // hasNewRekognition() is true, so the user can try again, and
                                    // Failed otherwise. Neither flag set gives Unknown.
                                    if (config?.hasNewRekognition() == true) VerificationState.Unknown
                                    else VerificationState.Failed
                                } else VerificationState.Unknown
                            ),
                            genderState = state.genderState.copy(genders = defaultGenders),
                            genderExtraState = state.genderExtraState.copy(extraGenders = defaultGendersInterestedIn),
                            interestedInState = state.interestedInState.copy(interestedIn = interestedIn),
                            heightState = state.heightState.copy(heights = heightItems),
                            childrenState = state.childrenState.copy(children = responseChildren),
                            familyPlansState = state.familyPlansState.copy(familyPlans = responseFamilyPlans),
                            datingIntentionsState = state.datingIntentionsState.copy(
                                datingIntentions = responseDatingIntentions
                            )
                        )
                    }

                    // If the registration data is null, id?.toString() on the nullable id produces
                    // the text "null", so analytics still receives a user id string.
                    analyzerTool.assignUser(
                        result.data.data?.id.toString(),
                        result.data.data?.genderString(),
                        null,
                        null,
                        null,
                        result.data.data?.jobTitle,
                        result.data.data?.firstName,
                        null
                    )
                }

                is Result.Error -> {
                    // On failure only loading is turned off, so data stays null and the option
                    // lists stay as empty as the reset left them; analytics is told there is no
                    // known user.
                    val state = _uiState.value
                    _uiState.update { state.copy(loading = false) }
                    analyzerTool.assignUser(null, null)
                }
            }

            // Users who already answered skip the survey request entirely and the coroutine ends
            // here.
            if (_uiState.value.data?.surveyAnswered == true) {
                return@launch
            }

            // The survey returned by the server is localized with the survey translations before
            // it is stored in the survey state.
            when (val react = getBrandSurveyUseCase.invokeOnboardingSurvey()) {
                is Result.Success -> {
                    val state = _uiState.value
                    _uiState.update {
                        state.copy(
                            surveyState = state.surveyState.copy(
                                survey = react.data.data.survey.localized(
                                    translationsRepository.onBoardingSurveyTranslation()
                                )
                            )
                        )
                    }
                }

                is Result.Error -> {
                    // If the survey cannot be loaded it is marked answered locally, so the flow
                    // does not stop at an empty survey; when data is null nothing changes.
                    val state = _uiState.value
                    val data = state.data
                    _uiState.update {
                        state.copy(data = data?.copy(surveyAnswered = true))
                    }
                }
            }
        }
    }

    /**
     * Only marks the social step as done in local data; no request is sent, and nothing happens at
     * all before data has loaded.
     */
    fun skipSocial() {
        analyzerTool.logEvent(AnalyzerEventNames.Registration.SocialConnectSkipped)
        val state = _uiState.value
        val data = state.data
        if (data != null) {
            _uiState.update {
                state.copy(
                    data = data.copy(social = true)
                )
            }
        }
    }
    /**
     * The continue button always follows validity as the user types, while the visible error flag
     * only changes once saveEmail has set emailValidated.
     */
    fun validateEmail(value: String) {
        val uiStateValue = _uiState.value
        val emailValid = isValidEmail(value)
        if (uiStateValue.emailState.emailValidated)
            _uiState.update {
                uiStateValue.copy(emailState = uiStateValue.emailState.copy(emailError = !isValidEmail(value), emailValid = emailValid, emailButtonEnabled = emailValid))
            }
        else
            _uiState.update {
                uiStateValue.copy(emailState = uiStateValue.emailState.copy(emailValid = emailValid, emailButtonEnabled = emailValid))
            }

    }


    /**
     * Does nothing if no dial code is selected or if savePhone has not yet set phoneValidated; the
     * check itself comes from the selected code's isValid.
     */
    fun validatePhone(value: String) {

        _uiState.value.phoneState.selectedPhoneCode?.let { phoneCode ->
            val uiStateValue = _uiState.value
            val phoneValid = phoneCode.isValid(value)
            if (uiStateValue.phoneState.phoneValidated)
                _uiState.update {
                    uiStateValue.copy(phoneState = uiStateValue.phoneState.copy(phoneError = !phoneCode.isValid(value), phoneValid = phoneValid))
                }
        }


    }

    /**
     * Counts 60 seconds with one-second ticks. Callers set codeRemaining to 60 first, each tick
     * subtracts one, and onFinish forces the value to 0 whatever the ticks reached, so the resend
     * text always returns at the end.
     */
    private fun startCodeTimer() {
        codeTimer?.cancel()
        codeTimer = null
        val duration = (60 * 1000).toLong()
        codeTimer = object : CountDownTimer(duration, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                val state = _uiState.value
                _uiState.update { state.copy(codeRemaining = state.codeRemaining - 1) }
            }

            override fun onFinish() {
                codeTimer?.cancel()
                codeTimer = null
                val state = _uiState.value
                _uiState.update { state.copy(codeRemaining = 0) }

            }
        }.start()
    }

    /**
     * Cancels the countdown so its callbacks no longer write to the state once the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        codeTimer?.cancel()
        codeTimer = null
        super.onCleared()
    }

    /**
     * Empties the entered phone code and its error flag, leaving the number and the countdown
     * alone.
     */
    fun clearPhoneCode() {
        val state = _uiState.value
        _uiState.update { state.copy(phoneCodeState = state.phoneCodeState.copy(phoneCode = "", phoneCodeError = false)) }
    }

    /**
     * Does for the email code screen what clearPhoneCode does for the phone screen.
     */
    fun clearEmailCode() {
        val state = _uiState.value
        _uiState.update { state.copy(emailCodeState = state.emailCodeState.copy(emailCode = "", emailCodeError = false)) }
    }

    /**
     * Resends only when a number has already been confirmed by confirmPhone and the countdown has
     * finished; with codeRemaining at 12, for example, it returns without sending.
     */
    fun resendPhoneCode() {
        val state = _uiState.value
        if (!state.phoneState.phoneConfirmed.isNullOrBlank()) {
            if (state.codeRemaining > 0) return
            resendPhoneSms()
        }
    }


    /**
     * Resends to the address stored by a previous successful request, and only once codeRemaining
     * has reached 0.
     */
    fun resendEmailCode() {
        val state = _uiState.value
        val email = state.emailState.emailToVerify
        if (!email.isNullOrBlank()) {
            if (state.codeRemaining > 0) return
            requestEmailCode(email)
        }
    }

    /**
     * Sets loading, then sends the address with the device token from ICApplication. Success
     * stores the address in emailToVerify, which saveEmailCode and resendEmailCode depend on, sets
     * codeRemaining to 60 and starts the countdown. Failure sets the error flag and leaves
     * emailToVerify unchanged.
     */
    private fun requestEmailCode(email: String) {

        val loadingBase = _uiState.value
        _uiState.update { loadingBase.copy(loading = true) }

        val state = _uiState.value
        val token = ICApplication.get().gcmToken
        viewModelScope.launch {
            val result = requestEmailConnectCodeUseCase.invoke(email, token)
            if (result is Result.Success) {
                _uiState.update {
                    state.copy(loading = false, codeRemaining = 60, emailState = state.emailState.copy(emailToVerify = email, emailError = false))
                }
                startCodeTimer()
            } else if (result is Result.Error) {
                _uiState.update {
                    state.copy(loading = false, codeRemaining = 0, emailState = state.emailState.copy(emailError = true))
                }
            }
        }
    }

    /**
     * Stores the captcha token for the next SMS request; confirmPhone and resendPhoneSms both read
     * it.
     */
    fun generatedCaptchaToken(token: String) {
        captchaToken = token
    }

    /**
     * Marks the field validated before running validateEmail, so that an invalid address now
     * raises the visible error; a code is only requested when the address passes.
     */
    fun saveEmail(value: String) {
        val uiStateValue = _uiState.value
        _uiState.update {
            uiStateValue.copy(emailState = uiStateValue.emailState.copy(emailValidated = true))
        }
        validateEmail(value)

        if (_uiState.value.emailState.emailValid)
            requestEmailCode(value)
    }

    fun savePhone(value: String) {

        val uiStateValue = _uiState.value
        _uiState.update {
            uiStateValue.copy(phoneState = uiStateValue.phoneState.copy(phoneValidated = true))
        }
        // validatePhone only writes its result once phoneValidated is true, which is why the flag
        // is set before it runs; the snapshot below is then taken after validation.
        validatePhone(value)
        val state = _uiState.value
        // Full number: selected dial code followed by the typed digits
        val completePhone = "${_uiState.value.phoneState.selectedPhoneCode?.code ?: ""}$value"
        // phoneToVerify is only set when valid; confirmPhone sends the code to it and then makes it
        // phoneConfirmed, which resendPhoneCode relies on.
        if (state.phoneState.phoneValid)
            // Sets the staged number, for example dial code "44" with input "7700" gives "447700",
            // and raises phoneConfirmation; confirmPhone and cancelPhoneConfirmation clear that
            // flag again.
            _uiState.update {
                state.copy(phoneState = state.phoneState.copy(phoneToVerify = completePhone, phoneConfirmation = true))
            }
    }


    /**
     * Only hides the age prompt, keeping the computed age and the formatted date.
     */
    fun onBirthDateInputBack() {
        _uiState.update { it.copy(dobState = it.dobState.copy(agePopup = false)) }
    }


    /**
     * Same pattern as validateEmail: the button follows nameRegexp at every keystroke, while
     * nameError is only updated once confirmName has set nameValidated.
     */
    fun validateName(value: String) {
        val uiStateValue = _uiState.value
        val nameValid = nameRegexp.toRegex().matches(value)
        if (uiStateValue.nameState.nameValidated)
            _uiState.update {
                uiStateValue.copy(nameState = uiStateValue.nameState.copy(nameError = !nameValid, nameButtonEnabled = nameValid))
            }
        else
            _uiState.update {
                uiStateValue.copy(nameState = uiStateValue.nameState.copy(nameButtonEnabled = nameValid))
            }
    }

    /**
     * Applies jobRegexp the same way, with the visible error gated on jobValidated, which
     * confirmJob sets.
     */
    fun validateJob(value: String) {
        val uiStateValue = _uiState.value
        val jobValid = jobRegexp.toRegex().matches(value)
        if (uiStateValue.jobState.jobValidated)
            _uiState.update {
                uiStateValue.copy(jobState = uiStateValue.jobState.copy(jobError = !jobValid, jobButtonEnabled = jobValid))
            }
        else
            _uiState.update {
                uiStateValue.copy(jobState = uiStateValue.jobState.copy(jobButtonEnabled = jobValid))
            }
    }

    /**
     * Verification starts automatically once exactly six characters are entered and no request is
     * running; five characters, or a request already in flight, leave it idle.
     */
    fun validateEmailCode(value: String) {
        if (!_uiState.value.loading && value.length == 6)
            saveEmailCode(value)

    }

    /**
     * Triggers savePhoneCode under the same six-character, not-loading conditions.
     */
    fun validatePhoneCode(value: String) {
        if (!_uiState.value.loading && value.length == 6)
            savePhoneCode(value)
    }

    /**
     * Verifies the email code once all six digits are entered
     */
    fun saveEmailCode(value: String) {
        // The loading guard prevents a second verification request while one is already in flight.
        if (_uiState.value.loading) {
            return
        }

        val newState = _uiState.value
        val newStateData = newState.data

        // The code must be six characters and parse as an Int; "12a456" is rejected, and "012345"
        // is accepted but sent as the number 12345, losing its leading zero.
        if (value.length != 6 || value.toIntOrNull() == null) {
            return
        }

        val gcmToken = ICApplication.get().gcmToken
        val email = newState.emailState.emailToVerify ?: ""

        _uiState.update {
            _uiState.value.copy(
                emailCodeState = _uiState.value.emailCodeState.copy(
                    emailCode = value,
                ),
                loading = true
            )
        }

        viewModelScope.launch {
            // The address sent is the one stored by the last successful code request, or an empty
            // string if there was none.
            when (val result = verifyEmailConnectCodeUseCase(
                email = email,
                code = value.toInt(),
                token = gcmToken
            )) {
                is Result.Success<ICConnectEmailResponse> -> {
                    analyzerTool.logEvent(AnalyzerEventNames.Registration.EmailVerified)

                    // The ranks "registering" and "photo" keep the user in this flow and save the
                    // email into the local data; any other rank makes swapUserSession fire
                    // instead.
                    if (result.data.data?.rank == "registering" ||
                        result.data.data?.rank == "photo"
                    ) {
                        _uiState.update {
                            // newState is the snapshot from before the loading update, so writing
                            // it back also turns loading off and restores the code state from
                            // before this attempt.
                            newState.copy(
                                loading = false,
                                data = newStateData.let {
                                    if (it == null) {
                                        null
                                    } else {
                                        it.copy(
                                            email = email,
                                        )
                                    }
                                },
                            )
                        }
                    } else {
                        _swapUserSession.postValue(true)
                    }
                }

                is Result.Error -> {
                    // A failed check restores the earlier snapshot with loading off and the error
                    // flag raised, which clearEmailCode later resets.
                    _uiState.update {
                        newState.copy(
                            loading = false,
                            emailCodeState = newState.emailCodeState.copy(
                                emailCodeError = true,
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Clears every phone error flag and code, setting the codes to 0, and empties the entered SMS
     * code so the user can start again.
     */
    fun dismissPhoneCodeError() {
        val currentState = _uiState.value

        _uiState.update {
            currentState.copy(
                loading = false,
                phoneState = currentState.phoneState.copy(
                    phoneError = false,
                    phoneErrorCode = 0,
                ),
                phoneCodeState = currentState.phoneCodeState.copy(
                    phoneCode = "",
                    phoneCodeError = false,
                    phoneCodeErrorCode = 0,
                )
            )
        }
    }

    /**
     * Clears only the phone number errors, leaving the code screen state untouched.
     */
    fun dismissPhoneError() {
        val currentState = _uiState.value

        _uiState.update {
            currentState.copy(
                loading = false,
                phoneState = currentState.phoneState.copy(
                    phoneError = false,
                    phoneErrorCode = 0,
                )
            )
        }
    }

    // Phone
    fun savePhoneCode(value: String) {
        // The loading guard keeps this from sending a second SMS verification while one is
        // pending.
        if (_uiState.value.loading) {
            return
        }

        val newState = _uiState.value
        val newStateData = newState.data

        // Applies the same rule as saveEmailCode: six characters that parse as an Int, with
        // leading zeros dropped when sent.
        if (value.length != 6 || value.toIntOrNull() == null) {
            return
        }

        val gcmToken = ICApplication.get().gcmToken
        // The number sent is the one confirmPhone stored after a successful SMS request; without
        // it an empty string is sent.
        val phone = newState.phoneState.phoneConfirmed ?: ""

        _uiState.update {
            _uiState.value.copy(
                phoneCodeState = newState.phoneCodeState.copy(
                    phoneCode = value,
                ),
                loading = true
            )
        }

        viewModelScope.launch {
            when (val result = verifySmsConnectCodeUseCase(
                phone = phone,
                token = gcmToken,
                code = value.toInt(),
            )) {
                is Result.Success<ICConnectSmsResponse> -> {
                    analyzerTool.logEvent(AnalyzerEventNames.Registration.PhoneNumberVerified)

                    // Unlike email verification, no rank is checked here: every success stores the
                    // phone in local data and ends loading.
                    _uiState.update {
                        newState.copy(
                            loading = false,
                            data = newStateData.let {
                                if (it == null) {
                                    null
                                } else {
                                    it.copy(
                                        phone = phone,
                                    )
                                }
                            },
                        )
                    }
                }

                is Result.Error -> {
                    // The server's error code is kept only when the error payload is an
                    // ICErrorResponse; otherwise it is stored as 0.
                    val dataJson = result.data

                    val msisdnError = if (dataJson is ICErrorResponse) {
                        dataJson
                    } else {
                        null
                    }

                    _uiState.update {
                        newState.copy(
                            loading = false,
                            phoneCodeState = newState.phoneCodeState.copy(
                                phoneCodeError = true,
                                phoneCodeErrorCode = msisdnError?.data?.code ?: 0,
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Clearing emailToVerify returns the user to address entry; until a new code is requested,
     * resendEmailCode does nothing and saveEmailCode would send an empty address.
     */
    fun editEmail() {
        val currentState = _uiState.value

        _uiState.update {
            currentState.copy(
                loading = false,
                emailState = currentState.emailState.copy(
                    emailToVerify = null,
                ),
            )
        }
    }

    /**
     * Clearing phoneConfirmed returns the flow to number entry and stops resendPhoneCode from
     * sending until confirmPhone succeeds again.
     */
    fun editPhone() {
        val currentState = _uiState.value

        _uiState.update {
            currentState.copy(
                loading = false,
                phoneState = currentState.phoneState.copy(
                    phoneError = false,
                    phoneConfirmed = null,
                )
            )
        }
    }

    /**
     * Marks the intro as seen only in local state; nothing is sent to the server.
     */
    fun confirmIntro() {
        analyzerTool.logEvent(AnalyzerEventNames.Registration.IntroContinue)

        val currentState = _uiState.value

        _uiState.update {
            currentState.copy(
                loading = false,
                introState = currentState.introState.copy(
                    visible = true,
                ),
            )
        }
    }

    /**
     * Raises loading and nameValidated before validating, so validateName sets the visible error;
     * an invalid name returns before any request is made.
     */
    fun confirmName(value: String) {
        val oldValue = _uiState.value
        val oldData = oldValue.data

        _uiState.update {
            oldValue.copy(
                loading = true,
                nameState = oldValue.nameState.copy(
                    nameValidated = true
                )
            )
        }
        validateName(value)
        val newValue = _uiState.value
        if (newValue.nameState.nameError) {
            _uiState.update { oldValue.copy(loading = false) }
            return
        }
        viewModelScope.launch {
            // On success firstName is written into the data captured before the request; on
            // failure the server's code is stored, and nameErrorMessage looks it up.
            val result = updateProfileUseCase(name = value)
            if (result is Result.Success) {
                analyzerTool.logEvent(AnalyzerEventNames.Registration.FirstNameFilled)
                _uiState.update {
                    newValue.copy(
                        loading = false,
                        data = oldData?.copy(
                            firstName = value
                        ),
                        nameState = newValue.nameState.copy(
                            nameError = false,
                            nameErrorCode = null
                        )
                    )
                }
            } else if (result is Result.Error) {
                val errorData = result.data as? ICErrorResponse
                _uiState.update {
                    newValue.copy(
                        loading = false,
                        nameState = newValue.nameState.copy(
                            nameError = true,
                            nameErrorCode = errorData?.data?.code
                        ),
                    )
                }
            }
        }
    }

    /**
     * A non-blank query is sent to PlacesHelper and loading stays raised until its callback
     * arrives; the callback replaces only the city list, on top of the latest state.
     */
    fun loadCities(query: String) {
        if (query.isBlank()) {
            // An empty query shows the cities from the config
            val cities = config?.cities
            val data = cities?.map {
                AutocompletePrediction.builder(it.id).setPrimaryText(it.value).build()
            } ?: emptyList()
            val oldValue = _uiState.value
            _uiState.update {
                oldValue.copy(
                    cityState = oldValue.cityState.copy(
                        cities = data
                    )
                )
            }
            return
        }
        val oldValue = _uiState.value
        _uiState.update { oldValue.copy(loading = true) }
        PlacesHelper.getPlacePredictions(query) { data ->
            val currentValue = _uiState.value
            _uiState.update {
                currentValue.copy(
                    loading = false,
                    cityState = oldValue.cityState.copy(
                        cities = data
                    )
                )
            }
        }
    }


    /**
     * The selected dial code drives both validatePhone and the prefix that savePhone adds to the
     * number.
     */
    fun selectPhoneCode(code: ICPhoneCode2) {
        val oldValue = _uiState.value
        _uiState.update {
            oldValue.copy(
                phoneState = oldValue.phoneState.copy(
                    selectedPhoneCode = code
                )
            )
        }
    }

    /**
     * The place session for the chosen prediction is closed before the selection is stored and the
     * continue button enabled.
     */
    fun selectCity(value: AutocompletePrediction) {
        PlacesHelper.closeSession(value.placeId)
        val oldValue = _uiState.value
        _uiState.update {
            oldValue.copy(
                cityState = oldValue.cityState.copy(
                    selectedCity = value,
                    citiesButtonEnabled = true
                )
            )
        }
    }

    /**
     * The city's primary text, its name, is what the profile update sends as homeCity, not its
     * place id; without a selection the method returns before setting loading.
     */
    fun confirmCity() {
        val oldValue = _uiState.value
        val oldData = oldValue.data
        val cityId = oldValue.cityState.selectedCity?.getPrimaryText(null)
            ?.toString()
        if (cityId == null) return
        _uiState.update { oldValue.copy(loading = true) }
        viewModelScope.launch {
            val result = updateProfileUseCase(homeCity = cityId)
            if (result is Result.Success) {
                analyzerTool.logEvent(AnalyzerEventNames.Registration.CityInfoFilled)
                _uiState.update {
                    oldValue.copy(
                        loading = false,
                        cityState = oldValue.cityState.copy(
                            cityError = false
                        ),
                        data = oldData?.copy(homeCity = cityId)
                    )
                }
            } else if (result is Result.Error) {
                _uiState.update {
                    oldValue.copy(
                        loading = false,
                        cityState = oldValue.cityState.copy(
                            cityError = true
                        ),
                    )
                }
            }
        }
    }

    /**
     * Raises loading and jobValidated, then validates; an invalid title returns with loading off,
     * keeping the error flag validateJob just set.
     */
    fun confirmJob(value: String) {
        val oldValue = _uiState.value

        _uiState.update {
            oldValue.copy(
                loading = true,
                jobState = oldValue.jobState.copy(
                    jobValidated = true
                )
            )
        }

        validateJob(value)

        val newValue = _uiState.value
        if (newValue.jobState.jobError) {
            _uiState.update { newValue.copy(loading = false) }
            return
        }

        viewModelScope.launch {
            // Success stores the title in local data and clears any previous error; failure keeps
            // the server's code for jobErrorMessage.
            val result = updateProfileUseCase(job = value)
            if (result is Result.Success) {
                analyzerTool.logEvent(AnalyzerEventNames.Registration.JobInfoFilled)
                val newData = newValue.data
                _uiState.update {
                    newValue.copy(
                        loading = false,
                        jobState = oldValue.jobState.copy(
                            jobError = false,
                            jobErrorCode = null
                        ),
                        data = newData?.copy(jobTitle = value)
                    )
                }
            } else if (result is Result.Error) {
                val errorData = result.data as? ICErrorResponse
                _uiState.update {
                    newValue.copy(
                        loading = false,
                        jobState = oldValue.jobState.copy(
                            jobError = true,
                            jobErrorCode = errorData?.data?.code
                        ),
                    )
                }
            }
        }
    }
    
    
    /**
     * Parses the text with the presenter; a null result means the format did not match.
     * Calendar.MONTH is zero-based, so March gives 2, and getAge and valueToSubmit receive the
     * same zero-based month.
     */
    fun confirmDob(value: String) {
        val date = dobPresenter.dateFromString(value)
        if (date != null) {
            val calendar = Calendar.getInstance()
            calendar.time = date
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)
            val age = dobPresenter.getAge(year, month, day)
            // The age passes only as two digits starting 2–9, so age 25 opens the confirmation
            // prompt with the formatted date stored, while age 17 sets the age-limit branch with
            // age 0 and no date.
            if (age.toString().matches(Regex(dobRegexp))) {
                val oldState = _uiState.value
                _uiState.update {
                    // These copies pass their arguments by position, so their meaning follows the
                    // parameter order of the dob state class; the three branches differ in which
                    // of the first three flags is true.
                    oldState.copy(dobState = oldState.dobState.copy(
                        true, false, false, age, dobPresenter.valueToSubmit(year, month, day), true
                    ))
                }
            } else {
                val oldState = _uiState.value
                _uiState.update {
                    oldState.copy(dobState = oldState.dobState.copy(
                        false, false, true, 0, null, false
                    ))
                }
            }
        } else {
            val oldState = _uiState.value
            _uiState.update {
                oldState.copy(dobState = oldState.dobState.copy(
                    false, true, false, 0, null, false
                ))
            }
        }
    }
    /**
     * Turns a base64 image into a bitmap for the verification screen; a blank or null input clears
     * it. Base64.decode throws IllegalArgumentException on malformed input, and decodeByteArray
     * gives null when the bytes are not an image.
     */
    fun trailImage(base64: String?) {
        if (base64 != null && base64.isNotBlank()) {
            val bytes = Base64.decode(base64, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
            val oldState = _uiState.value
            _uiState.update {
                oldState.copy(verificationExplanationState = oldState.verificationExplanationState.copy(
                    verificationTrailImage = bitmap
                ))
            }
        } else {
            val oldState = _uiState.value
            _uiState.update {
                oldState.copy(verificationExplanationState = oldState.verificationExplanationState.copy(
                    verificationTrailImage = null
                ))
            }
        }
    }
    
    /**
     * Closes the age prompt and discards both the computed age and the date to submit.
     */
    fun cancelAge() {
        val oldState = _uiState.value
        _uiState.update {
            oldState.copy(dobState = oldState.dobState.copy(
                agePopup = false,
                age = 0,
                dob = null
            ))
        }
    }
    
    /**
     * Only lowers the confirmation flag, keeping phoneToVerify so the same number can be submitted
     * again.
     */
    fun cancelPhoneConfirmation() {
        val oldState = _uiState.value
        _uiState.update {
            oldState.copy(phoneState = oldState.phoneState.copy(
                phoneConfirmation = false
            ))
        }
    }
    
    /**
     * Lowers the confirmation flag and raises loading, and the snapshot taken next is the base for
     * both outcomes.
     */
    fun confirmPhone() {
        val previousState = _uiState.value
        _uiState.update {
            previousState.copy(loading = true, phoneState = previousState.phoneState.copy(
                phoneConfirmation = false
            ))
        }
        val oldState = _uiState.value
        
        viewModelScope.launch {
            val gcmToken = ICApplication.get().gcmToken
            // The SMS is requested for the number savePhone staged; the captcha token and device
            // token go with it.
            val smsForConfirmation: String = _uiState.value.phoneState.phoneToVerify ?: ""
            val invisibleCaptchaToken: String = this@RegistrationViewModel.captchaToken ?: ""
            
            when (val result =
                requestSmsConnectCodeUseCase(smsForConfirmation, gcmToken, invisibleCaptchaToken, null)
            ) {
                is Result.Success -> {
                    // The number that was sent a code becomes the confirmed one
                    _uiState.update {
                        // Success moves the number from phoneToVerify to phoneConfirmed, which
                        // savePhoneCode and resendPhoneCode read, and starts the 60-second
                        // countdown.
                        oldState.copy(
                            loading = false, codeRemaining = 60, phoneState = oldState.phoneState.copy(
                                phoneConfirmed = smsForConfirmation, phoneToVerify = null, phoneError = false
                            )
                        )
                    }
                    startCodeTimer()
                }

                is Result.Error -> {
                    // Failure clears phoneConfirmed and keeps the server's error code, or 0 when
                    // the payload is not an ICErrorResponse.
                    val errorResponse = result.data as? ICErrorResponse
                    _uiState.update {
                        oldState.copy(
                            loading = false, codeRemaining = 0, phoneState = oldState.phoneState.copy(
                                phoneConfirmed = null,
                                phoneError = true,
                                phoneErrorCode = errorResponse?.data?.code ?: 0
                            )
                        )
                    }
                }
            }
        }
    }
    
    /**
     * Sends the SMS again to the already confirmed number; unlike confirmPhone it never changes
     * phoneConfirmed, so a failure still leaves the code screen usable.
     */
    fun resendPhoneSms() {
        val previousState = _uiState.value
        _uiState.update {
            previousState.copy(loading = true)
        }
        val oldState = _uiState.value
        viewModelScope.launch {
            val gcmToken = ICApplication.get().gcmToken
            val smsForConfirmation: String = _uiState.value.phoneState.phoneConfirmed ?: ""
            val invisibleCaptchaToken: String = this@RegistrationViewModel.captchaToken ?: ""
            
            when (val result = requestSmsConnectCodeUseCase(
                smsForConfirmation, gcmToken, invisibleCaptchaToken, null
            )) {
                is Result.Success -> {
                    _uiState.update {
                        oldState.copy(
                            loading = false, codeRemaining = 60, phoneState = oldState.phoneState.copy(
                                phoneError = false
                            )
                        )
                    }
                    startCodeTimer()
                }

                is Result.Error -> {
                    _uiState.update {
                        oldState.copy(
                            loading = false, codeRemaining = 0, phoneState = oldState.phoneState.copy(
                                phoneError = true
                            )
                        )
                    }
                }
            }
        }
    }
    
    fun confirmAge() {
        // The request below uses the state from before the dialog was closed
        val oldState = _uiState.value
        _uiState.update {
            oldState.copy(loading = true, dobState = oldState.dobState.copy(
                agePopup = false
            ))
        }
        
        viewModelScope.launch {
            // Sends the date string that confirmDob formatted through the presenter.
            val ageValue = oldState.dobState.dob
            
            when (updateProfileUseCase(birthday = ageValue)) {
                is Result.Success -> {
                    analyzerTool.logEvent(AnalyzerEventNames.Registration.BirthdayFilled)
                    val oldStateNew = _uiState.value
                    val registrationData = oldStateNew.data
                    _uiState.update {
                        // After success the birthday is saved into local data and the age prompt
                        // state is cleared, so a later confirmDob starts fresh.
                        oldStateNew.copy(
                            loading = false,
                            data = registrationData?.copy(birthday = oldStateNew.dobState.dob),
                            dobState = oldStateNew.dobState.copy(
                                agePopup = false,
                                dateFormatError = false,
                                ageLimitError = false,
                                age = 0,
                                dob = null
                            )
                        )
                    }
                }
                
                is Result.Error -> {
                    // A rejected birthday sets dateFormatError, so dobError shows the "1001"
                    // message.
                    val oldStateNew = _uiState.value
                    _uiState.update {
                        oldStateNew.copy(
                            loading = false,
                            dobState = oldStateNew.dobState.copy(
                                agePopup = false,
                                dateFormatError = true,
                                ageLimitError = false
                            )
                        )
                    }
                }
            }
        }
    }

    // Confirm selected gender and "Show To"
    fun confirmGender() {
        // The ids and the visibility flag are read from the snapshot before the request, so
        // choices made while it is pending are not sent.
        val currentState = _uiState.value
        _uiState.update { currentState.copy(loading = true) }
        val genderId = currentState.genderState.selectedGender?.id
        val showToId = currentState.genderState.selectedShowTo?.id
        val showFlag = currentState.genderState.show

        viewModelScope.launch {
            val result = updateProfileUseCase(
                gender = genderId,
                showTo = showToId,
                show = showFlag
            )

            if (result is Result.Success) {
                analyzerTool.logEvent(AnalyzerEventNames.Registration.GenderFilled)
                val newState = _uiState.value
                val data = newState.data
                _uiState.update {
                    // The visibility flag is stored as 1 or 0 in genderExtraDisplay, and the
                    // selections are cleared so the screen starts empty next time.
                    newState.copy(
                        loading = false,
                        data = data?.copy(
                            gender = genderId,
                            showTo = showToId,
                            genderExtraDisplay = if (showFlag) 1 else 0
                        ),
                        genderState = newState.genderState.copy(
                            selectedGender = null,
                            selectedShowTo = null,
                            show = false
                        )
                    )
                }
            } else if (result is Result.Error) {
                val newState = _uiState.value
                _uiState.update { newState.copy(loading = false) }
            }
        }
    }

    // This is a search for "Extra" gender
    fun searchExtraGenders(query: String) {
        // Filters case-insensitively by substring and drops any id that is also a main gender.
        // With main ids [1, 2], extra genders [(5, "Agender"), (1, "Woman")] and the query "a",
        // both match the text but only Agender remains; a blank query keeps every extra gender
        // except the main ones.
        val mainGenders = config?.genders?.map { it.id } ?: emptyList()

        val filteredGenders = if (query.isBlank()) {
            config?.extraGenders
        } else {
            config?.extraGenders?.filter { it.value.lowercase().contains(query.lowercase()) }
        } ?: emptyList()

        val updatedGenders = filteredGenders.filter {
            !mainGenders.contains(it.id)
        }

        val currentState = _uiState.value
        _uiState.update { currentState.copy(
            genderExtraState = currentState.genderExtraState.copy(extraGenders = updatedGenders)
        ) }
    }

    // Switch "Show To"
    fun switchShowTo(gender: ICGender) {
        // Pressing the selected show-to option again clears it, and any other option replaces it;
        // checkGenderButton then re-evaluates the continue button.
        val currentState = _uiState.value

        // If clicked the same "Show To" - then deselect it
        if (_uiState.value.genderState.selectedShowTo?.id == gender.id) {
            _uiState.update {
                currentState.copy(genderState =
                currentState.genderState.copy(
                    selectedShowTo = null
                )
            )
            }
        } else {
            _uiState.update {
                currentState.copy(
                    genderState = currentState.genderState.copy(
                        selectedShowTo = gender
                    )
                )
            }
        }
        checkGenderButton()
    }

    // Updating "Height" screen's state and checks if it is possible to press "Confirm"
    fun switchHeight(height: HeightItem) {
        // The selection is stored first and the enabled flag is computed from the stored state;
        // since the argument is non-null, the flag ends up true.
        val currentState = _uiState.value
        _uiState.update {
            currentState.copy(
                heightState = currentState.heightState.copy(
                    selectedHeight = height
                )
            )
        }
        val updatedState = _uiState.value
        val isEnabled = updatedState.heightState.selectedHeight != null
        _uiState.update { updatedState.copy(heightState = updatedState.heightState.copy(heightEnabled = isEnabled)) }
    }

    // Updating "Children" screen's state and checks if it is possible to press "Confirm"
    fun switchChildren(children: ICChildren) {
        // Follows the same two-step store-then-enable pattern as switchHeight for the children
        // option.
        val currentState = _uiState.value
        _uiState.update {
            currentState.copy(
                childrenState = currentState.childrenState.copy(
                    selectedChildren = children
                )
            )
        }
        val updatedState = _uiState.value
        val isEnabled = updatedState.childrenState.selectedChildren != null
        _uiState.update { updatedState.copy(childrenState = updatedState.childrenState.copy(childrenEnabled = isEnabled)) }
    }

    // Updating "Family plans" screen's state and checks if it is possible to press "Confirm"
    fun switchFamilyPlans(familyPlan: ICFamilyPlan) {
        // Follows the same pattern for the family plan option, including the "0" skip entry.
        val currentState = _uiState.value
        _uiState.update {
            currentState.copy(
                familyPlansState = currentState.familyPlansState.copy(
                    selectedFamilyPlan = familyPlan
                )
            )
        }
        val updatedState = _uiState.value
        val isEnabled = updatedState.familyPlansState.selectedFamilyPlan != null
        _uiState.update { updatedState.copy(familyPlansState = updatedState.familyPlansState.copy(familyPlanEnabled = isEnabled)) }
    }

    // Stores the survey text and marks it as validated
    fun validateSurveyText(text: String) {
        // Any text, including an empty one, enables the survey button and is stored as the answer.
        val currentState = _uiState.value
        _uiState.update {
            currentState.copy(
                surveyState = currentState.surveyState.copy(
                    surveyButtonEnabled = true,
                    selectedSurveyText = text
                )
            )
        }
    }

    // Marks the onboarding survey as completed on the profile
    fun saveSurvey() {
        // The loading guard keeps a second save from being sent while one is pending.
        val currentState = _uiState.value
        if (currentState.loading) return
        _uiState.update { currentState.copy(loading = true) }

        viewModelScope.launch {
            val result = updateProfileUseCase(
                surveyAnswered = true
            )

            if (result is Result.Success) {
                analyzerTool.logEvent(AnalyzerEventNames.Registration.OnboardingSurveyCompleted)
                (currentState.surveyState.selectedSurveySubOption?.internalName
                    ?: currentState.surveyState.selectedSurveyOption?.internalName)
                    ?.let {
                        analyzerTool.logEvent(it, null)
                    }
                val newState = _uiState.value
                val data = newState.data
                _uiState.update {
                    // Rebuilds from the snapshot taken before loading was set, but takes data and
                    // nameState from the latest state, and marks the survey answered locally.
                    currentState.copy(
                        loading = false,
                        data = data?.copy(
                            surveyAnswered = true
                        ),
                        nameState = newState.nameState
                    )
                }
            } else if (result is Result.Error) {
                val newState = _uiState.value
                _uiState.update { newState.copy(loading = false) }
            }
        }
    }

    fun selectSurveyOption(option: OnboardingSurveyOption) {
        // Selecting the already selected option clears the survey selection
        if (_uiState.value.surveyState.selectedSurveyOption == option) {
            _uiState.update {
                _uiState.value.copy(
                    surveyState = _uiState.value.surveyState.copy(
                        selectedSurveyOption = null,
                        selectedSurveySubOption = null,
                        selectedSurveyText = null,
                        surveyButtonEnabled = false
                    )
                )
            }
        } else {
            val currentState = _uiState.value
            // An option with sub options keeps the button off until selectSurveySubOption runs; an
            // option with a placeholder keeps it off until validateSurveyText runs; any other
            // option enables it at once.
            val emptySubOptions = option.subOptions.isNullOrEmpty()
            val textAnswerRequired = !option.placeHolder.isNullOrBlank()
            // The copy below resets the text to null, so a text answer is not done yet.
            val answerDone = false
            // Options with sub options are completed only once a sub option is picked,
            // options asking for a text answer only once that text is filled in
            val isSurveyCompleted = if (!emptySubOptions) false else if (textAnswerRequired) answerDone else true
            _uiState.update {
                currentState.copy(
                    surveyState = currentState.surveyState.copy(
                        selectedSurveyOption = option,
                        selectedSurveySubOption = null,
                        selectedSurveyText = null,
                        surveyButtonEnabled = isSurveyCompleted,
                    )
                )
            }
        }
    }

    /**
     * Picking any sub option enables the button, while the parent option already chosen stays
     * selected.
     */
    fun selectSurveySubOption(option: OnboardingSurveySubOption) {
        val currentState = _uiState.value
        _uiState.update {
            currentState.copy(
                surveyState = currentState.surveyState.copy(
                    selectedSurveySubOption = option,
                    surveyButtonEnabled = true
                )
            )
        }
    }

    /**
     * Stores the chosen intention and enables continue; the "0" skip entry counts as a valid
     * choice too.
     */
    fun switchDatingIntentions(datingIntentions: ICDatingIntention) {
        val currentState = _uiState.value
        _uiState.update {
            currentState.copy(
                datingIntentionsState = currentState.datingIntentionsState.copy(
                    selectedDatingIntention = datingIntentions
                )
            )
        }

        val updatedState = _uiState.value
        val isContinueEnabled = updatedState.datingIntentionsState.selectedDatingIntention != null
        _uiState.update {
            updatedState.copy(
                datingIntentionsState = updatedState.datingIntentionsState.copy(
                    datingIntentionsEnabled = isContinueEnabled
                )
            )
        }
    }

    /**
     * A null argument clears the selection, which in turn disables continue.
     */
    fun switchInterestedIn(gender: ICGender?) {
        val currentState = _uiState.value
        _uiState.update {
            currentState.copy(
                interestedInState = currentState.interestedInState.copy(
                    selectedInterestedIn = gender
                )
            )
        }
        val updatedState = _uiState.value
        val isContinueEnabled = updatedState.interestedInState.selectedInterestedIn != null
        _uiState.update {
            updatedState.copy(
                interestedInState = updatedState.interestedInState.copy(
                    interestedInEnabled = isContinueEnabled
                )
            )
        }
    }

    /**
     * Sends the selected id, or null when nothing is selected, and on success stores it as
     * genderPreferenceSet and clears the selection.
     */
    fun confirmInterestedIn() {
        val currentState = _uiState.value
        _uiState.update {
            currentState.copy(
                loading = true
            )
        }
        val interestedIn = currentState.interestedInState.selectedInterestedIn
        viewModelScope.launch {

            when (updateProfileUseCase(
                interestedIn = interestedIn?.id
            )) {
                is Result.Success -> {
                    // Log Event
                    analyzerTool.logEvent(AnalyzerEventNames.Registration.GenderPreferencesFilled)
                    val successState = _uiState.value
                    val currentData = successState.data
                    _uiState.update {
                        successState.copy(
                            loading = false,
                            data = currentData?.copy(
                                genderPreferenceSet = interestedIn?.id
                            ),
                            interestedInState = successState.interestedInState.copy(
                                selectedInterestedIn = null
                            )
                        )
                    }
                }

                is Result.Error -> {
                    val errorState = _uiState.value
                    _uiState.update {
                        errorState.copy(
                            loading = false
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends the numeric height of the selected item, or null, and on success saves it into local
     * data and clears the selection.
     */
    fun confirmHeight() {
        val currentState = _uiState.value
        _uiState.update {
            currentState.copy(
                loading = true,
            )
        }
        val selectedHeight = currentState.heightState.selectedHeight
        viewModelScope.launch {
            when (updateProfileUseCase(
                height = selectedHeight?.height
            )) {
                is Result.Success -> {
                    // Log Event
                    analyzerTool.logEvent(AnalyzerEventNames.Registration.HeightFilled)
                    val successState = _uiState.value
                    val currentData = successState.data
                    _uiState.update {
                        successState.copy(
                            loading = false,
                            data = currentData?.copy(
                                height = selectedHeight?.height
                            ),
                            heightState = successState.heightState.copy(
                                selectedHeight = null
                            )
                        )
                    }
                }

                is Result.Error -> {
                    val errorState = _uiState.value
                    _uiState.update {
                        errorState.copy(
                            loading = false
                        )
                    }
                }
            }
        }
    }

    /**
     * Sends the selected children id, where 0 is the skip entry, and on success saves it and
     * clears the selection.
     */
    fun confirmChildren(){
        val currentState = _uiState.value
        _uiState.update {
            currentState.copy(
                loading = true,
            )
        }
        val selectedChildren = currentState.childrenState.selectedChildren
        viewModelScope.launch {
            when (updateProfileUseCase(
                children = selectedChildren?.id
            )) {
                is Result.Success -> {
                    // Log Event
                    analyzerTool.logEvent(AnalyzerEventNames.Registration.ChildrenFilled)
                    val successState = _uiState.value
                    val currentData = successState.data
                    _uiState.update {
                        successState.copy(
                            loading = false,
                            data = currentData?.copy(
                                children = selectedChildren?.id
                            ),
                            childrenState = successState.childrenState.copy(
                                selectedChildren = null
                            ),
                        )
                    }
                }

                is Result.Error -> {
                    val errorState = _uiState.value
                    _uiState.update {
                        errorState.copy(
                            loading = false
                        )
                    }
                }
            }
        }
    }


    /**
     * Sends the selected plan id, where "0" is the skip entry, and on success saves it into the
     * data and clears the selection.
     */
    fun confirmFamilyPlans() {
        val state = _uiState.value

        _uiState.update {
            state.copy(loading = true)
        }

        val familyPlanId = state.familyPlansState.selectedFamilyPlan?.id

        viewModelScope.launch {
            when (val result = updateProfileUseCase.invoke(familyPlans = familyPlanId)) {
                is Result.Success -> {
                    analyzerTool.logEvent(AnalyzerEventNames.Registration.FamilyPlansFilled)
                    val current = _uiState.value
                    val data = current.data

                    _uiState.update {
                        current.copy(loading = false, data = data?.copy(familyPlans = familyPlanId), familyPlansState = current.familyPlansState.copy(selectedFamilyPlan = null))
                    }
                }
                is Result.Error -> {
                    val current = _uiState.value

                    _uiState.update {
                        current.copy(loading = false)
                    }
                }
            }
        }
    }

    /**
     * Sets the verification state to Confirmed locally, without contacting the server.
     */
    fun confirmFaceVerification() {
        analyzerTool.logEvent(AnalyzerEventNames.Registration.FaceVerificationSuccessAction)

        val state = _uiState.value

        _uiState.update {
            val verificationExplanationState = state.verificationExplanationState.copy(verificationCompleted = VerificationState.Confirmed)

            state.copy(verificationExplanationState = verificationExplanationState)
        }
    }

    /**
     * Only lowers the picker flag; any stored replacement path stays.
     */
    fun closePhotoPicker() {
        val state = _uiState.value

        _uiState.update {
            val photoPickerState = state.photoPickerState.copy(photoPicker = false)

            state.copy(photoPickerState = photoPickerState)
        }
    }

    /**
     * Logs the analytics event and opens the picker; submitPhoto also lands here when the chosen
     * photo failed the face check.
     */
    fun showPhotoPicker() {
        analyzerTool.logEvent(AnalyzerEventNames.Registration.AnotherPhotoSelect)

        val state = _uiState.value

        _uiState.update {
            val photoPickerState = state.photoPickerState.copy(photoPicker = true)

            state.copy(photoPickerState = photoPickerState)
        }
    }

    /**
     * While a replacement is pending, further requests are ignored; otherwise the path is stored
     * and the picker opens, and uploadProfilePhoto later sends that file's name as the one to
     * replace.
     */
    fun replacePhoto(photoPath: String) {
        replacementPhoto?.let {
            if (it.isNotBlank()) {
                return
            }
        }

        replacementPhoto = photoPath

        val state = _uiState.value

        _uiState.update {
            val photoPickerState = state.photoPickerState.copy(photoPicker = true)

            state.copy(photoPickerState = photoPickerState)
        }
    }

    fun deletePhoto(photoPath: String) {
        // The delete call takes only the file name, the part after the last '/'
        val photoName = photoPath.substringAfterLast("/")
        val state = _uiState.value

        if (state.loading) {
            return
        }

        _uiState.update {
            state.copy(loading = true)
        }

        viewModelScope.launch {
            when (val result = deletePhotoUseCase.invoke(photoName)) {
                is Result.Success -> {
                    val stateResult = _uiState.value
                    val data = stateResult.data
                    // The local list is filtered by the full path, while the server received only
                    // the file name.
                    val photos = data?.photos?.filter { it != photoPath } ?: emptyList()

                    _uiState.update {
                        stateResult.copy(loading = false, data = data?.copy(photos = photos))
                    }
                }
                is Result.Error -> {
                    val stateResult = _uiState.value

                    _uiState.update {
                        stateResult.copy(loading = false)
                    }
                }
            }
        }
    }

    fun resetFaceVerificationSession() {
        val state = _uiState.value

        _uiState.update {
            state.copy(faceVerificationSessionId = null)
        }
    }

    /**
     * Returns at once without a session id from startRekognitionVerification; the id is cleared
     * before the request, so a repeated call for the same session does nothing.
     */
    fun processFaceVerification(successCallback: () -> Unit, failureCallback: () -> Unit) {
        val state = _uiState.value
        val sessionId = state.faceVerificationSessionId ?: return

        resetFaceVerificationSession()

        analyzerTool.logEvent(AnalyzerEventNames.Registration.LivenessCameraScaningCompleted)

        viewModelScope.launch {
            when (val result = getRekognitionSessionResultUseCase.invoke(sessionId)) {
                is Result.Success -> {
                    val rekognitionSessionResult: ICRekognitionSessionResult = result.data

                    // A passed check runs the success callback; a failed check or a request error
                    // goes to checkRetryFaceVerification.
                    if (rekognitionSessionResult.data.passed) {
                        successCallback.invoke()
                    } else {
                        checkRetryFaceVerification(failureCallback)
                    }
                }
                is Result.Error -> {
                    checkRetryFaceVerification(failureCallback)
                }
            }
        }
    }

    fun checkRetryFaceVerification(failureCallback: () -> Unit) {
        resetFaceVerificationSession()

        // The counter starts at 0 and is not reset here: the first three failures only raise it to
        // 1, 2 and 3, and the fourth failure runs the failure callback.
        val retryAttempt = _uiState.value.faceVerificationRetryAttempt

        // Up to three retries before giving up
        if (retryAttempt < 3) {
            val state = _uiState.value

            _uiState.update {
                state.copy(faceVerificationRetryAttempt = retryAttempt + 1)
            }
        } else {
            failureCallback.invoke()
        }
    }

    /**
     * On success the credentials are kept in awsp and the session id in state, where
     * processFaceVerification reads it; on failure the id is cleared and the failure callback
     * runs.
     */
    fun startRekognitionVerification(failedCallback: () -> Unit) {
        viewModelScope.launch {
            val sessionState = getFaceVerificationSessionUseCase()
            if (sessionState is Result.Success) {
                val state = _uiState.value
                awsp = AWSP(
                    sessionState.data.data.credentials.access,
                    sessionState.data.data.credentials.secret,
                    sessionState.data.data.credentials.session
                )
                _uiState.update {
                    state.copy(faceVerificationSessionId = sessionState.data.data.sessionId)
                }
            } else if (sessionState is Result.Error) {
                val state = _uiState.value
                _uiState.update {
                    state.copy(faceVerificationSessionId = null)
                }

                failedCallback()
            }
        }
    }

    fun confirmPhotoIntro() {
        analyzerTool.logEvent(AnalyzerEventNames.Registration.PhotoIntroContinue)

        val state = _uiState.value
        // With no photos yet the picker opens. Otherwise the intro is shown and the first photo is
        // posted to photoToCheck for the face check. The non-empty branch means data and photos
        // are non-null, so first() cannot fail.
        if (state.data?.photos.isNullOrEmpty()) {
            _uiState.update {
                state.copy(
                    photoPickerState = state.photoPickerState.copy(
                        photoPicker = true
                    )
                )
            }
        } else {
            _uiState.update {
                state.copy(
                    photoIntroState = state.photoIntroState.copy(
                        visible = true
                    ),
                    photoState = state.photoState.copy(
                        visible = false
                    )
                )
            }

            _photoToCheck.value = state.data.photos?.first()
        }
    }

    /**
     * postValue lets these permission switches be called from any thread; observers see only the
     * latest value.
     */
    fun resetPushPermission() {
        _pushPermissionCheck.postValue(false)
    }

    fun checkPushPermission() {
        _pushPermissionCheck.postValue(true)
    }

    fun checkCameraPermission() {
        cameraPermissionCheck.postValue(true)
    }

    fun dontCheckCameraPermission() {
        cameraPermissionCheck.postValue(false)
    }

    /**
     * Only shows the photo screen; nothing is uploaded here.
     */
    fun confirmPhoto() {
        analyzerTool.logEvent(AnalyzerEventNames.Registration.PhotoContinue)

        val state = _uiState.value
        _uiState.update {
            state.copy(
                photoState = state.photoState.copy(visible = true)
            )
        }
    }

    /**
     * The photo screen's continue button: a photo error sends the user back to the picker, as in
     * onPhotoContinue.
     */
    fun submitPhoto() = if (_uiState.value.photoState.photosError) showPhotoPicker() else confirmPhoto()

    /**
     * Analytics records only closes marked as user events; a false argument closes the guidelines
     * without logging.
     */
    fun hidePhotoGuidelines(event: Boolean) {
        if (event) {
            analyzerTool.logEvent(AnalyzerEventNames.Registration.AnotherPhotoGuidelinesClose)
        }
        val state = _uiState.value
        _uiState.update {
            state.copy(
                photoGuideState = state.photoGuideState.copy(photosGuidelines = false)
            )
        }
    }

    /**
     * On success the loading flag is cleared and registerAndReloadSession fires. On failure the
     * server code, or 0 when there is none, selects the translated error shown as registerError,
     * and codes 1008 and 1009 also log their own analytics events.
     */
    fun submitForApproval() {
        analyzerTool.logEvent(AnalyzerEventNames.Registration.MorePhotosContinue)

        var state = _uiState.value
        _uiState.update {
            state.copy(
                loading = true
            )
        }

        viewModelScope.launch {
            val result = submitRegistrationUseCase()
            if (result is Result.Success) {
                state = _uiState.value
                _uiState.update {
                    state.copy(
                        loading = false
                    )
                }
                _registerAndReloadSession.postValue(true)
            } else if (result is Result.Error) {
                val error = (result.data as? ICErrorResponse)?.data
                val translation = translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.morePhotosScreenTranslation.errors[error?.code ?: 0]

                state = _uiState.value
                _uiState.update {
                    state.copy(
                        loading = false,
                        registerError = translation
                    )
                }

                if (error != null && error.code == 1008) {
                    analyzerTool.logEvent(AnalyzerEventNames.Registration.MorePhotosNotEnoughSoloFaces)
                } else if (error != null && error.code == 1009) {
                    analyzerTool.logEvent(AnalyzerEventNames.Registration.MorePhotosRekognitionNoMatchBetweenPhotos)
                }
            }
        }
    }

    /**
     * Logs the event and opens the guidelines; hidePhotoGuidelines closes them.
     */
    fun showPhotoGuidelines() {
        analyzerTool.logEvent(AnalyzerEventNames.Registration.AnotherPhotoGuidelines)

        val state = _uiState.value
        _uiState.update {
            state.copy(
                photoGuideState = state.photoGuideState.copy(photosGuidelines = true)
            )
        }
    }

    /**
     * Marks the verification intro as seen locally, without contacting the server.
     */
    fun confirmVerificationIntro() {
        analyzerTool.logEvent(AnalyzerEventNames.Registration.FaceVerificationIntroContinue)

        val state = _uiState.value
        _uiState.update {
            state.copy(
                verificationIntroState = state.verificationIntroState.copy(visible = true)
            )
        }
    }

    /**
     * The intention is read from the snapshot before the request; on success its id is saved into
     * the data and the selection is cleared.
     */
    fun confirmDatingIntentions() {
        var state = _uiState.value
        _uiState.update {
            state.copy(loading = true)
        }

        val intention = state.datingIntentionsState.selectedDatingIntention

        viewModelScope.launch {
            val profileResult = updateProfileUseCase(
                datingIntentions = intention?.id
            )

            if (profileResult is Result.Success) {
                analyzerTool.logEvent(AnalyzerEventNames.Registration.DatingIntentionsFilled)

                state = _uiState.value
                _uiState.update {
                    state.copy(
                        data = state.data?.copy(datingIntentions = intention?.id),
                        loading = false,
                        datingIntentionsState = state.datingIntentionsState.copy(
                            selectedDatingIntention = null
                        )
                    )
                }
            } else if (profileResult is Result.Error) {
                state = _uiState.value
                _uiState.update {
                    state.copy(loading = false)
                }
            }
        }
    }

    /**
     * A null gender hides the extra list. An id of 0 or below, the "more options" entry, opens it.
     * Pressing the selected gender again restores the full list with "more options" and clears
     * every selection. A config gender is simply selected. Any other gender narrows the list to
     * that one gender and loads the show-to options from config. Only the last two cases end with
     * checkGenderButton.
     */
    fun switchGender(gender: ICGender?) {
        if (gender == null) {
            _uiState.update {
                _uiState.value.copy(
                    genderExtraState = _uiState.value.genderExtraState.copy(showExtraGenders = false)
                )
            }
            return
        } else if (gender.id <= 0) {
            _uiState.update {
                _uiState.value.copy(
                    genderExtraState = _uiState.value.genderExtraState.copy(showExtraGenders = true)
                )
            }
        } else {
            val selected = _uiState.value.genderState.selectedGender
            if (selected != null && selected.id == gender.id) {
                // More options
                _uiState.update {
                    _uiState.value.copy(
                        genderState = _uiState.value.genderState.copy(
                            genders = (config?.genders ?: listOf()) + listOf(
                                ICGender(
                                    id = 0,
                                    value = genderMoreOptions
                                )
                            ),
                            showTos = listOf(),
                            selectedGender = null,
                            selectedShowTo = null
                        )
                    )
                }

                return
            }

            // User has selected only a gender
            if ((config?.genders?.map { gender -> gender.id } ?: listOf()).contains(gender.id)) {
                _uiState.update {
                    _uiState.value.copy(
                        genderState = _uiState.value.genderState.copy(
                            selectedGender = gender,
                            selectedShowTo = null
                        )
                    )
                }
            } else {
                // `gender` is not one of the config genders, so populate the show-to options
                _uiState.update {
                    _uiState.value.copy(
                        genderState = _uiState.value.genderState.copy(
                            genders = listOf(gender),
                            selectedGender = gender,
                            showTos = config?.showMeToOptions(
                                translationsRepository
                                    .authTranslation()
                                    .registration
                                    .onboardingScreensTranslation
                                    .onboardingGenderScreenTranslation
                            ) ?: emptyList(),
                            selectedShowTo = null,
                        ),
                        genderExtraState = _uiState.value.genderExtraState.copy(
                            showExtraGenders = false
                        )
                    )
                }
            }
        }

        checkGenderButton()
    }

    /**
     * Stores the visibility flag that confirmGender later sends as show.
     */
    fun showGenderOnProfile(value: Boolean) {
        _uiState.update { _uiState.value.copy(genderState = _uiState.value.genderState.copy(show = value)) }
    }

    /**
     * Examples: gender 1 enables continue at once; gender 5 without a show-to keeps it off; gender
     * 5 with show-to 2 enables it and rebuilds the interested-in options. When the button is
     * turned off, the interested-in list is left as it was.
     */
    private fun checkGenderButton() {
        val current = _uiState.value
        // Means, is more then `More options` selection cause `More options` is using id 0
        val selectedGenderFilled = current.genderState.selectedGender != null
        // May being plain, LGBT, etc. If non-binary (id above 2) we need `Show me to`, otherwise always true
        val showToFilledIfNeeded =
            (current.genderState.selectedGender?.id ?: 0) <= 2 || current.genderState.selectedShowTo != null
        if (selectedGenderFilled && showToFilledIfNeeded) {
            _uiState.update {
                current.copy(
                    genderState = current.genderState.copy(
                        gendersButtonEnabled = true
                    )
                )
            }

            // Also need to update `Interested in` options to continue
            val newState = _uiState.value
            // We know selected gender is not null
            val interestedInList = interestedInFromGender(
                selectedGenderId = newState.genderState.selectedGender?.id,
                selectedShowToId = newState.genderState.selectedShowTo?.id
            )
            _uiState.update {
                newState.copy(
                    interestedInState = current.interestedInState.copy(
                        interestedIn = interestedInList
                    )
                )
            }
        } else {
            _uiState.update { current.copy(genderState = current.genderState.copy(gendersButtonEnabled = false)) }
        }
    }

    /**
     * Ids above 2 read the non-binary table keyed by show-to id, using 1 when none is chosen;
     * other ids read the binary table keyed by the gender id itself. Each value is replaced by its
     * translation when one exists. A null id, null config or missing key gives an empty list.
     */
    private fun interestedInFromGender(
        selectedGenderId: Int?,
        selectedShowToId: Int?
    ): List<ICGender> {
        if (selectedGenderId == null) {
            return listOf()
        }

        var options: List<ICGender>? = null
        if (selectedGenderId > 2) {
            // Non-binary
            val showToId = selectedShowToId ?: 1
            options = config?.interestedIn?.nonBinary?.get(showToId)?.map { gender ->
                val translationKey: String? =
                    translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingInterestedInScreenTranslation.options[gender.value]
                ICGender(
                    gender.id, translationKey ?: gender.value
                )
            }
        } else {
            // Binary
            options = config?.interestedIn?.binary?.get(selectedGenderId)?.map { gender ->
                val translationKey: String? =
                    translationsRepository.authTranslation().registration.onboardingScreensTranslation.onboardingInterestedInScreenTranslation.options[gender.value]
                ICGender(gender.id, translationKey ?: gender.value)
            }
        }

        return options ?: listOf()
    }

    /**
     * Null or empty input fails at once; other input must fully match the platform's built-in
     * email pattern.
     */
    private fun isValidEmail(email: CharSequence?): Boolean {
        return if (email.isNullOrEmpty()) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }
    }

    /**
     * Enables the verification button only while the caller reports readiness.
     */
    fun verificationReady(success: Boolean) {
        val current = _uiState.value
        _uiState.update { current.copy(verificationExplanationState = current.verificationExplanationState.copy(verificationButtonEnabled = success)) }
    }

    /**
     * A failure sets Failed and anything else sets Success, which is a separate state from the
     * Confirmed that confirmFaceVerification sets.
     */
    fun verificationPassed(failed: Boolean) {
        val current = _uiState.value
        _uiState.update { current.copy(verificationExplanationState = current.verificationExplanationState.copy(verificationCompleted = if (failed) VerificationState.Failed else VerificationState.Success)) }
    }

    /**
     * Stores the latest percentage reported by the upload callbacks, which both upload paths call
     * here.
     */
    fun photoUploadProgress(percentage: Int) {
        val current = _uiState.value
        _uiState.update { current.copy(photoUploadState = current.photoUploadState.copy(photoUploadProgress = percentage)) }
    }

    /**
     * Resets the progress to 0 without touching the stored upload error code.
     */
    fun endPhotoUpload() {
        val current = _uiState.value
        _uiState.update { current.copy(photoUploadState = current.photoUploadState.copy(photoUploadProgress = 0)) }
    }

    /**
     * Callback values:
     *  Float -> confidence level where a face exists
     *  Int -> how many faces were detected
     */
    fun photoFileLoaded(
        uri: Uri,
        context: Context,
        callback: (Float, Int) -> Unit
    ) {
        // Check if faces exists
        faceDetectionService.processFaceConfidence(context, uri) { confidence, faces ->
            callback(confidence.toFloat(), faces.toInt())
        }
    }

    /**
     * Clears photoToCheck first so the same photo is not posted for checking again. The face count
     * is reduced to 0, 1 or 2, so three faces are stored as 2, and the photo title and text
     * getters read these values.
     */
    fun photoBitmapLoaded(bitmap: Bitmap) {
        _photoToCheck.value = null
        faceDetectionService.findFaces(bitmap) { facesCount, _ ->
            val current = _uiState.value
            // No face
            if (facesCount == 0) {
                _uiState.update { current.copy(photoState = current.photoState.copy(photosError = true, photoFaces = 0)) }
            } else if (facesCount > 1) {
                // More than one face
                _uiState.update { current.copy(photoState = current.photoState.copy(photosError = true, photoFaces = 2)) }
            } else {
                _uiState.update { current.copy(photoState = current.photoState.copy(photosError = false, photoFaces = 1)) }
            }
        }
    }

    fun photoReplaced(photoPath: String) {
        // Put the replaced photo first in the registration data
        val current = _uiState.value
        // The given path is moved to the front and any other copy of it is removed: [a, b, c] with
        // b gives [b, a, c], and a new path d gives [d, a, b, c]. Without data nothing changes.
        val newConfig = current.data?.copy(photos = listOf(photoPath) + current.data.photos.filter { it != photoPath })
        if (newConfig != null) {
            _uiState.update {
                current.copy(
                    photoIntroState = current.photoIntroState.copy(visible = true),
                    data = newConfig
                )
            }
        }
    }

    /**
     * Clears the pending replacement so the next upload is treated as a new photo.
     */
    fun resetReplacement() {
        replacementPhoto = null
    }

    fun isReplacement(): Boolean {
        return !replacementPhoto.isNullOrBlank()
    }

    /**
     * Each uri's confidence and face count is collected in a map, and processMultipleUpload is
     * launched once the map holds as many entries as the list. A list with the same uri twice,
     * like [u1, u1, u2], fills only two keys out of three, so that launch never happens and
     * loading stays raised.
     */
    fun processMultiple(activity: Activity, uris: List<Uri>) {
        val current = _uiState.value
        _uiState.update { current.copy(loading = true) }
        val temp = HashMap<Uri, Pair<Float, Int>>().toMutableMap()

        // Check the faces of every photo and process them once all results are in
        for (uri in uris) {
            photoFileLoaded(uri, activity) { confidence, faces ->
                temp[uri] = Pair(confidence, faces)
                if (temp.size == uris.size) {
                    viewModelScope.launch {
                        processMultipleUpload(
                            model = this@RegistrationViewModel,
                            activity = activity,
                            uris = uris,
                            uriToData = temp,
                        )
                    }
                }
            }
        }
    }

    suspend fun startMultipleUpload(
        activity: Activity,
        uris: List<Uri>,
        data: Map<Uri, Pair<Float, Int>>
    ) {
        // Files are uploaded one after another, in list order, because each suspending call
        // completes before the next begins; a uri with no collected face data is sent with
        // confidence 0 and 0 faces.
        uris.forEachIndexed { index, uri ->
            val (confidence, count) = data[uri] ?: Pair(0f, 0)
            // Uris without a resolvable file path are skipped without a queue toast
            val uploadPath = BaseAuthActivity.getPathFromURI(activity, uri) ?: return@forEachIndexed
            uploadPhotoUseCase(
                confidence = confidence,
                faces = count,
                file = File(uploadPath),
                callbacks = object : ProgressRequestBody.UploadCallbacks {
                    override fun onProgressUpdate(percentage: Int) {
                        photoUploadProgress(percentage)
                    }

                    override fun onError(errorMessage: String) {

                    }

                    override fun onFinish() {

                    }
                }
            ).let { result ->
                when (result) {
                    is Result.Success -> {
                        val state = _uiState.value
                        val registrationData = state.data
                        // The returned photo name is appended; when the list reaches exactly six,
                        // for example four existing photos plus two new ones, submitForApproval
                        // starts on its own.
                        val photos = registrationData?.photos.orEmpty() + listOf(result.data.data.photo)
                        _uiState.update {
                            state.copy(
                                data = registrationData?.copy(photos = photos),
                                photoUploadState = state.photoUploadState.copy(
                                    photoUploadProgress = 0,
                                    photoUploadErrorCode = null
                                )
                            )
                        }
                        if (photos.size == 6) {
                            submitForApproval()
                        }
                    }
                    is Result.Error -> {
                        // A failed upload stores the server code for the duplicate photo alert and
                        // resets the progress; the remaining files are still uploaded.
                        val errorResponse = (result.data as? ICErrorResponse)
                        val state = _uiState.value
                        _uiState.update {
                            state.copy(
                                photoUploadState = state.photoUploadState.copy(
                                    photoUploadProgress = 0,
                                    photoUploadErrorCode = errorResponse?.data?.code
                                )
                            )
                        }
                    }
                }
            }
            // The count shown is the number of files not yet passed, counting the current one: for
            // three uris the messages carry 3, 2 and 1.
            _toast.postValue(
                activity.getString(R.string.photos_multiple_upload_queue, uris.size - index)
            )
        }
    }

    /**
     * Clearing the error code dismisses the upload alert; the photo list is not changed.
     */
    fun cancelDuplicatePhotoAlert() {
        val state = _uiState.value
        _uiState.update {
            state.copy(photoUploadState = state.photoUploadState.copy(photoUploadErrorCode = null))
        }
    }


    fun uploadProfilePhoto(
        confidence: Float,
        faces: Int,
        file: File,
        main: Int,
        callback: (name: String) -> Unit
    ) {
        // Only the file name of the pending replacement is sent, so "/x/y/p1.jpg" gives "p1.jpg";
        // with no replacement it is null and the upload adds a new photo.
        val replaceImageData = replacementPhoto?.takeIf { it.isNotBlank() }?.let {
            it.substring(it.lastIndexOf('/') + 1)
        }

        val state = _uiState.value
        // Does nothing while another request is loading; the replacement path is cleared before
        // the request, so a failed upload does not remember it.
        if (state.loading) return
        _uiState.update { state.copy(loading = true) }
        replacementPhoto = null

        val updateCallback = object: ProgressRequestBody.UploadCallbacks {
            override fun onProgressUpdate(percentage: Int) {
                photoUploadProgress(percentage)
            }

            override fun onError(errorMessage: String) = Unit

            override fun onFinish() = Unit
        }
        viewModelScope.launch {
            replacePhotoUseCase(
                confidence = confidence,
                faces = faces,
                file = file,
                callbacks = updateCallback,
                replaceName = replaceImageData,
                main = main
            ).let { result ->
                when (result) {
                    is Result.Success -> {
                        // Photos whose path ends with the replaced name are removed and the new
                        // name is appended, so [".../p1.jpg", ".../p2.jpg"] with replacement
                        // "p1.jpg" and result "p3.jpg" gives [".../p2.jpg", "p3.jpg"].
                        val authUser = _uiState.value.data?.let { d -> d.copy(photos = d.photos.filter { replaceImageData == null || !it.endsWith(replaceImageData) } + result.data.data.photo) }
                        _uiState.update { it.copy(loading = true, data = authUser, photoUploadState = it.photoUploadState.copy(photoUploadErrorCode = null)) }
                        callback.invoke(result.data.data.photo)
                    }
                    is Result.Error -> _uiState.update {
                        it.copy(
                            photoUploadState = it.photoUploadState
                                .copy(
                                    photoUploadErrorCode = (result.data as? ICErrorResponse)?.data?.code,
                                    photoUploadProgress = 0
                                )
                        )
                    }
                }
                // Runs after both outcomes, so loading ends even though the success branch raised
                // it again, and the caller's callback has already run by then.
                _uiState.update { it.copy(loading = false) }
            }
        }
    }

    /**
     * Sets the remaining photo match attempts to 0 in local data only; without loaded data nothing
     * changes.
     */
    fun photoMatchLimitReached() {
        val state = _uiState.value
        val registrationData = state.data
        _uiState.update {
            state.copy(
                data = registrationData?.copy(facialVerificationRemainingProfilePhotoMatchAttempts = 0)
            )
        }
    }

    fun startPhotoUpload(path: String) = Unit
}
