package com.zalrito.components.registerslider

import android.os.CountDownTimer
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
import com.zalrito.shared.models.registering.ICConfigData
import com.zalrito.translations.domain.repositories.TranslationsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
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
     * The public uiState is bound once, at construction, to this first flow instance. Assigning a
     * new MutableStateFlow to _uiState later would leave collectors of uiState on the old flow, so
     * change the value, not the reference.
     */
    internal var _uiState = MutableStateFlow(RegistrationState())
    val uiState: StateFlow<RegistrationState> = _uiState.asStateFlow()

    /**
     * Like _uiState, toast is fixed to this first instance. LiveData keeps its last value and
     * hands it to each new observer, so a message set here is delivered again when an observer
     * re-subscribes, for example after rotation.
     */
    private var _toast = MutableLiveData<String>()
    val toast: LiveData<String> = _toast

    /**
     * Both start as null and stay null until assigned, so every reader must handle the null case.
     */
    private var awsp: AWSP? = null
    private var config: ICConfigData? = null

    private var _photoToCheck = MutableLiveData<String>()
    val photoToCheck: LiveData<String> = _photoToCheck
    /**
     * These Boolean signals are sticky in the same way: a new observer receives the last value,
     * true or false, as soon as it subscribes.
     */
    private var _registerAndReloadSession = MutableLiveData<Boolean>()
    val registerAndReloadSession: LiveData<Boolean> = _registerAndReloadSession
    private var _swapUserSession = MutableLiveData<Boolean>()
    val swapUserSession: LiveData<Boolean> = _swapUserSession
    private var _pushPermissionCheck = MutableLiveData<Boolean>()
    val pushPermissionCheck: LiveData<Boolean> = _pushPermissionCheck
    private var cameraPermissionCheck = MutableLiveData<Boolean>()
    /**
     * A CountDownTimer keeps firing until cancel() is called and is not tied to this ViewModel's
     * lifetime. Only one reference is held here, so replacing it without cancelling the held timer
     * leaves the older one running with no way to stop it.
     */
    private var codeTimer: CountDownTimer? = null
    private var _recaptchKeyId = MutableLiveData<String>()
    val recaptchKeyId: LiveData<String> = _recaptchKeyId
    private var captchaToken: String? = null
    private var replacementPhoto: String? = null

    /**
     * This field and every lateinit translation field below throw
     * UninitializedPropertyAccessException if read before assignment, so each must be set before
     * any slide reads it.
     */
    private lateinit var dobPresenter: RegisteringDateSlidePresenter

    // Translation
    private lateinit var dobRegexp: String

    private lateinit var nameRegexp: String
    private lateinit var jobRegexp: String

    private lateinit var socialConnectTitle: String
    private lateinit var socialConnectText: String
    private lateinit var socialConnectAction: String
    private lateinit var socialConnectAction2: String
    private lateinit var phoneTitle: String
    private lateinit var phoneInfo: String
    private lateinit var phoneHint: String
    private lateinit var phoneButton: String
    private lateinit var phoneAlertPositive: String
    private lateinit var phoneAlertNegative: String
    private lateinit var phoneCodeTitle: String
    private lateinit var phoneCodeHint: String
    private lateinit var phoneCodeButton: String
    private lateinit var phoneLimitTitle: String
    private lateinit var phoneLimitText: String
    private lateinit var phoneLimitButton: String
    private lateinit var emailTitle: String
    private lateinit var emailText: String
    private lateinit var emailHint: String
    private lateinit var emailButton: String
    private lateinit var emailCodeTitle: String
    private lateinit var emailCodeHint: String
    private lateinit var emailCodeButton: String
    private lateinit var introTitle: String
    private lateinit var introText: String
    private lateinit var introButton: String

    private lateinit var nameTitle: String
    private lateinit var nameHint: String
    private lateinit var nameInfo: String
    private lateinit var nameButton: String

    private lateinit var cityTitle: String
    private lateinit var cityHint: String
    private lateinit var cityButton: String

    private lateinit var jobTitle: String
    private lateinit var jobText: String
    private lateinit var jobHint: String
    private lateinit var jobButton: String

    private lateinit var dobTitle: String
    private lateinit var dobInfo: String
    private lateinit var dobButton: String
    private lateinit var ageAlertText: String
    private lateinit var ageAlertConfirm: String
    private lateinit var ageAlertCancel: String

    private lateinit var genderTitle: String


    private lateinit var gendersTitle: String

    private lateinit var showToTitle: String


    private lateinit var showTitle: String


    private lateinit var interestedInTitle: String
    private lateinit var interestedInButton: String
    private lateinit var genderMoreOptions: String

    private lateinit var heightTitle: String
    private lateinit var heightButton: String

    private lateinit var childrenTitle: String
    private lateinit var childrenButton: String

    private lateinit var familyPlansTitle: String
    private lateinit var familyPlansButton: String

    private lateinit var datingIntentionsTitle: String
    private lateinit var datingIntentionsButton: String


    private lateinit var photoIntroTitle: String
    private lateinit var photoIntroPoints: List<String>
    private lateinit var photoIntroButton: String

    /**
     * Keyed by an Int code. A code with no entry gives null from get, so lookups need a fallback
     * text.
     */
    private lateinit var photoErrors: Map<Int, String>
    private lateinit var photoGuidelinesButton: String
    private lateinit var photoGuidelinesTitle: String
    private lateinit var photoGuidelinesPoints: List<String>
    private lateinit var camera: String
    private lateinit var gallery: String

    private lateinit var verificationIntroTitle: String
    private lateinit var verificationIntroText: String
    private lateinit var verificationIntroButton: String

    private lateinit var verificationExplanationTitle: String
    private lateinit var verificationExplanationPoints: List<String>
    private lateinit var verificationExplanationButton: String

    private lateinit var verificationSuccessTitle: String
    private lateinit var verificationSuccessText: String
    private lateinit var verificationSuccessButton: String

    private lateinit var verificationFailedTitle: String
    private lateinit var verificationFailedText: String
    private lateinit var verificationFailedInfoText: String
    private lateinit var verificationFailedButton: String

    private lateinit var morePhotosTitle: String
    private lateinit var morePhotosText: String
    private lateinit var morePhotosTipsButton: String
    private lateinit var morePhotosButton: String
    private lateinit var morePhotosSkipButton: String
    private lateinit var morePhotosGuidelinesTitle: String
    private lateinit var morePhotosGuidelinesButton: String
    private lateinit var morePhotosGuidelines: List<String>

}
