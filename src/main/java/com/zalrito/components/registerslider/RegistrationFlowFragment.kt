/*
 * Hosts the registration flow as a Compose screen driven by RegistrationViewModel and routes its
 * callbacks to camera capture, gallery picking, cropping and face verification. onCreateView
 * observes the view model's LiveData, registers the permission and activity-result observers, and
 * returns a ComposeView whose callbacks set photoSelectionSource before starting a photo or
 * verification flow. A photo moves from the camera or picker through cropIfRequired to savePhoto,
 * which uploads it through the view model and then loads the result back with Glide. Face
 * verification uses either the view model's rekognition path or the FaceTec SDK, tracked by the
 * facetecStarted and facetecFailed flags, and ends in verificationPassed.
 */
package com.zalrito.components.registerslider

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facetec.sdk.FaceTecSDK
import com.theartofdev.edmodo.cropper.CropImage
import com.zalrito.R
import com.zalrito.activity.BaseToastActivity
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.auth.BaseAuthActivity
import com.zalrito.components.auth.IntroActivity
import com.zalrito.components.auth.intro.GoogleViewModel
import com.zalrito.components.captcha.CaptchaValidationController
import com.zalrito.components.facetec.EnrollmentProcessor2
import com.zalrito.components.facetec.FacetecConfig
import com.zalrito.components.facetec.FacetecViewModel
import com.zalrito.components.facetec.interfaces.EnrollmentSource
import com.zalrito.components.faceverification.FaceVerificationActivity
import com.zalrito.components.lifestyle.LifestylesEditingAwareComponent
import com.zalrito.features.FeaturesViewModel
import com.zalrito.features.ICFeature
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.general.StatusbarUpdater
import com.zalrito.fragment.profile.CameraIntentLifecycleObserver
import com.zalrito.fragment.profile.CropIntentLifecycleObserver
import com.zalrito.fragment.profile.ExternalStoragePermissionLifecycleObserver
import com.zalrito.fragment.profile.PhotosPickerLauncher
import com.zalrito.fragment.profile.WriteExternalStoragePermissionLifecycleObserver
import com.zalrito.places.PlacesHelper
import com.zalrito.shared.Status
import com.zalrito.shared.fcm.FCMPermissionManager
import com.zalrito.shared.models.intro.ICConnectSocialResponse
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

/**
 * Registration screen fragment; the overrides at the bottom satisfy its status bar, enrollment and
 * lifestyle interfaces, and `this` is handed to EnrollmentProcessor2 as its enrollment source.
 */
class RegistrationFlowFragment : BaseFragment(), StatusbarUpdater, EnrollmentSource,
    LifestylesEditingAwareComponent {

    /**
     * These four observers are assigned only in onCreateView, so calling any photo method before
     * the view is created throws UninitializedPropertyAccessException.
     */
    private lateinit var writeExternalStoragePermissionLifecycleObserver: WriteExternalStoragePermissionLifecycleObserver
    private lateinit var startCameraForResult: CameraIntentLifecycleObserver
    private lateinit var startCropForResult: CropIntentLifecycleObserver
    private lateinit var externalStoragePermissionLifecycleObserver: ExternalStoragePermissionLifecycleObserver
    private val viewModel: RegistrationViewModel by viewModel()
    private val googleViewModel: GoogleViewModel by viewModel()
    private val facetecViewModel: FacetecViewModel by inject()
    private val featuresViewModel: FeaturesViewModel by inject()
    /**
     * Set by the Compose camera and gallery callbacks before a flow starts, then read by
     * savePhoto, choosePhotoAfterPermissionCheck and loadPhotoBitmap; null counts as a main photo
     * in savePhoto and falls back to IntroUpload when the bitmap is loaded.
     */
    private var photoSelectionSource: PhotoSelectionSource? = null
    /**
     * Created when a FaceTec session token arrives and inspected by facetecProcessed; while null,
     * every check there is false and only facetecStarted is cleared.
     */
    private var enrollmentProcessor: EnrollmentProcessor2? = null
    /**
     * Keeps startFacetec from launching a second FaceTec check: set in startFacetecCheck and
     * cleared when a check ends or fails.
     */
    private var facetecStarted = false
    /**
     * Once true, initFacetec skips SDK setup and startFacetec goes to FaceVerificationActivity;
     * nothing in this class sets it back to false.
     */
    private var facetecFailed = false
    private var facetecSessionToken: String? = null
    /**
     * File path returned when the camera is started; the camera callback proceeds only while it is
     * set, and photoTaken clears it.
     */
    private var currentPhotoPath: String? = null
    /**
     * Replaced by a new controller each time recaptchKeyId emits.
     */
    private lateinit var captchaValidationController: CaptchaValidationController

    private val analyzer: AnalyzerTool by inject()
    /**
     * Main-looper handler that savePhoto uses to defer the upload-start call and its analytics
     * event to a later message.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires; only RESULT_OK marks verification passed, and any other result
     * leaves the state as it was.
     */
    private val verificationActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            photoVerified(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        applyStatusbarStyle()
        PlacesHelper.init(requireContext())
        // Enabled from the start, so while the view lifecycle lives it takes every back press; its
        // only effect is resetting an open face verification session, and otherwise the press does
        // nothing here.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Hard cast: a uiState value that is null or of another type throws here.
                val state = viewModel.uiState.value as RegistrationState
                if (state.faceVerificationSessionId != null) {
                    viewModel.resetFaceVerificationSession()
                }
            }
        })
        // A null key falls back to a placeholder string; a token is generated only when the
        // controller reports a successful init, and it is passed to the view model.
        viewModel.recaptchKeyId.observe(viewLifecycleOwner) { keyId ->
            captchaValidationController = CaptchaValidationController(
                requireActivity(),
                keyId ?: "unknown...",
                initCallback = { result ->
                    if (result) {
                        captchaValidationController.generateToken { token ->
                            viewModel.generatedCaptchaToken(token)
                        }
                    }
                }
            )
        }
        // Only SUCCESS is acted on. A response whose rank is neither "registering" nor "photo"
        // shows the account warning and stops, and a response with null data also ends up there
        // because its rank is null; if the cast fails, the event is logged and data reloads.
        googleViewModel.connectStatus.observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Status.LOADING -> {
                }

                Status.ERROR -> {
                }

                Status.SUCCESS -> {
                    val googlePlusConnectResponse = result.data as? ICConnectSocialResponse
                    if (googlePlusConnectResponse != null && googlePlusConnectResponse.data?.rank != "registering" && googlePlusConnectResponse.data?.rank != "photo") {
                        (activity as? IntroActivity)?.showAccountWarning()
                        return@observe
                    }
                    analyzer.logEvent(AnalyzerEventNames.Registration.GoogleAccountConnected)

                    viewModel.loadData()
                }
            }
        }

        // Null or blank messages are ignored.
        viewModel.toast.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrBlank()) {
                (activity as BaseToastActivity).showInfo(message)
            }
        }

        // Reloads the photo as PhotoStart, which loadPhotoBitmap passes to photoBitmapLoaded
        // rather than photoReplaced.
        viewModel.photoToCheck.observe(viewLifecycleOwner) { path ->
            path?.let {
                loadPhotoBitmap(path, PhotoSelectionSource.PhotoStart)
            }
        }

        // Order matters: disconnect-on-close is turned off before the session is reloaded and the
        // back stack popped, then lifestyles open with no argument.
        viewModel.registerAndReloadSession.observe(viewLifecycleOwner) {
            if (it == true) {
                (activity as? IntroActivity)?.setShouldDisconnectOnClose(false)
                (activity as? IntroActivity)?.getSessionAndPopBackStack()
                (activity as? IntroActivity)?.openLifestyles(null)
            }
        }

        viewModel.swapUserSession.observe(viewLifecycleOwner) {
           if (it) {
               (activity as? IntroActivity)?.showAccountWarning()
           }
        }

        // The flag is cleared first so the check does not run again on the next emission. With
        // permission already granted nothing else happens; when a rationale is due, only an
        // explanatory dialog is shown and no request follows; otherwise the permission is
        // requested.
        viewModel.cameraPermissionCheck.observe(viewLifecycleOwner) {
            if (it == true) {
                viewModel.dontCheckCameraPermission()
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.CAMERA)) {
                        val builder = AlertDialog.Builder(requireActivity(), R.style.ProfilePromptSheetTheme)
                            .setTitle(R.string.system_camera_access_title)
                            .setMessage(R.string.system_camera_access)
                            .setPositiveButton(android.R.string.ok) { dialog_, _ ->
                                dialog_.dismiss()
                            }
                            .create()
                        builder.show()
                    } else {
                        // 123: camera permission request, handled in onRequestPermissionsResult
                        requestPermissions(arrayOf(Manifest.permission.CAMERA), 123)
                    }
                }
            }
        }

        // The notification permission is requested only on Android 13 (TIRAMISU) and later, but
        // the flag is reset on every version.
        viewModel.pushPermissionCheck.observe(viewLifecycleOwner) {
            if (it) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val permissionManager = FCMPermissionManager(requireActivity())
                    permissionManager.requestPushNotificationPermission(null)
                }
                viewModel.resetPushPermission()
            }
        }

        // Each of these observers registers with the activity's result registry; every callback
        // resets the host's paused state and continues only when access is granted or the result
        // is RESULT_OK.
        externalStoragePermissionLifecycleObserver = ExternalStoragePermissionLifecycleObserver(
            activityResultRegistry = requireActivity().activityResultRegistry,
            callback = { accessGranted: Boolean ->
                (activity as? IntroActivity)?.resetPaused()
                if (accessGranted) {
                    choosePhotoAfterPermissionCheck()
                }
            }
        )

        writeExternalStoragePermissionLifecycleObserver = WriteExternalStoragePermissionLifecycleObserver(
            activityResultRegistry = requireActivity().activityResultRegistry,
            callback = { accessGranted: Boolean ->
                (activity as? IntroActivity)?.resetPaused()
                if (accessGranted) {
                    takePhotoAfterPermissionCheck()
                }
            }
        )

        startCameraForResult = CameraIntentLifecycleObserver(
            activityResultRegistry = requireActivity().activityResultRegistry,
            callback = { result ->
                (activity as? IntroActivity)?.resetPaused()
                if (result.resultCode == Activity.RESULT_OK && currentPhotoPath != null) {
                    photoTaken()
                }
            }
        )

        startCropForResult = CropIntentLifecycleObserver(
            activityResultRegistry = requireActivity().activityResultRegistry,
            callback = { result ->
                (activity as? IntroActivity)?.resetPaused()
                if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                    // The cropped image's URI path is wrapped as a File and uploaded through
                    // savePhoto.
                    val activityResult = CropImage.getActivityResult(result.data)
                    activityResult.uri?.let {
                        savePhoto(File(it.path!!))
                    }
                }
            }
        )
        container?.setBackgroundResource(R.color.windowBackgroundColor)
        val composeView = ComposeView(requireContext()).apply {
            // The composition is disposed together with the view lifecycle, not the fragment's,
            // matching the observers above.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner))
            setContent {
                MaterialTheme {
                    // The camera and gallery callbacks store the selection source before starting,
                    // because the rest of the photo flow reads it later.
                    RegistrationFlowBase(
                        viewModel = viewModel, googleViewModel = googleViewModel,
                        cameraPicker = {
                            photoSelectionSource = it
                            takePhoto()
                        },
                        photoPicker = {
                            photoSelectionSource = it
                            choosePhoto()
                        },
                        analyzer = analyzer,
                        initFacetecAction = {
                            initFacetec()
                        },
                        facetecAction = {
                            startFacetec()
                        },
                        rekognitoionCallback = { success ->
                            if (success) {
                                viewModel.verificationPassed(false)
                            } else {
                                viewModel.checkCameraPermission()
                            }
                        }
                    )
                }
            }
        }
        return composeView
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only logs the outcome; a request cancelled with an empty grant array counts as granted,
        // because allPermissionsGranted returns true for an empty array.
        if (requestCode == 123) {
            if (allPermissionsGranted(grantResults)) {
                analyzer.logEvent(AnalyzerEventNames.Registration.CameraRekognitionAccessGranted)
            } else {
                analyzer.logEvent(AnalyzerEventNames.Registration.CameraRekognitionAccessDenied)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1002: result of the FaceTec session activity
        if (requestCode == 1002) {
            (activity as? IntroActivity)?.resetPaused()
            facetecProcessed()
        }
    }

    /**
     * Returns false at the first entry that is not PERMISSION_GRANTED; an empty array returns
     * true.
     */
    private fun allPermissionsGranted(grantResults: IntArray): Boolean {
        for (result in grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return false
        }
        return true
    }


    /**
     * With new rekognition, verification is marked ready at once. Otherwise the SDK is initialized
     * only when FaceTec is enabled and has not failed, and readiness comes from the init callback.
     * When config or its facetec section is null, or FaceTec is disabled, verificationReady is not
     * called here. The customizations are applied right after the initialize call, without waiting
     * for its callback.
     */
    private fun initFacetec() {
        viewModel.config?.let {
            if (it.hasNewRekognition()) {
                viewModel.verificationReady(true)
            } else {
                it.facetec?.let { facetec ->
                    if (facetec.enabled && !facetecFailed) {
                        val deviceKey = facetec.deviceKey
                        val productionKey = facetec.encryptionKey
                        val faceTecBaseURL = facetec.license

                        FacetecConfig.initializeFaceTecSDK(requireContext(), faceTecBaseURL, deviceKey, productionKey, object : FaceTecSDK.InitializeCallback() {
                            override fun onCompletion(success: Boolean) {
                            facetecViewModel.initialized = success
                            viewModel.verificationReady(success)
                        }
                        })
                        FaceTecSDK.setCustomization(FacetecConfig.getCustomization())
                        FaceTecSDK.setLowLightCustomization(FacetecConfig.getLowLightCustomization())
                        FaceTecSDK.setDynamicDimmingCustomization(FacetecConfig.getDimmingCustomization())
                    }
                }
            }
        }
    }

    /**
     * Rekognition path: with faceVerificationRetryAttempt at 3 or more, FaceVerificationActivity
     * opens directly; at 2, the view model starts rekognition with the activity launch passed as a
     * callback. FaceTec path: a running check blocks a new one; enabled and not failed starts a
     * check, and anything else opens the activity.
     */
    private fun startFacetec() {
        viewModel.config?.let {
            if (it.hasNewRekognition()) {
                val state = viewModel.uiState.value as RegistrationState
                if (state.faceVerificationRetryAttempt >= 3) {
                    startVerificationActivity()
                } else {
                    viewModel.startRekognitionVerification({
                        startVerificationActivity()
                    })
                }
            } else {
                if (viewModel.config != null) {
                    viewModel.config!!.facetec?.let {
                        if (!facetecStarted) {
                            if (it.enabled && !facetecFailed) {
                                startFacetecCheck(it.url, it.deviceKey, it.retry)
                            } else {
                                startVerificationActivity()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes the current photo path, or an empty string, and the translated many-faces error text;
     * the outcome returns through verificationActivityResultLauncher.
     */
    private fun startVerificationActivity() {
        verificationActivityResultLauncher.launch(FaceVerificationActivity.newInstance(
            requireContext(), viewModel.photo ?: "", viewModel.translationsRepository.authTranslation().registration.onboardingPhotosScreenTranslation.profilePhotoErrorScreenTranslation.errorManyFaces,
            "", "", "", ""))
    }

    /**
     * facetecStarted is set before the token request, so repeated taps cannot start a second
     * check. A null result or ERROR goes to handleFacetecError. On SUCCESS the processor needs the
     * host to be an IntroActivity, because of the hard cast, and placeholder strings are used when
     * the token or uuid is null.
     */
    private fun startFacetecCheck(facetecApiUrl: String, facetecDeviceKey: String, facetecRetryTimeout: Int?) {
        facetecStarted = true
        facetecViewModel.getSessionToken("", facetecApiUrl, facetecDeviceKey).observe(viewLifecycleOwner) { result ->
            if (result == null) {
                handleFacetecError()
                return@observe
            }
            when (result.status) {
                Status.LOADING -> {}
                Status.SUCCESS -> {
                    facetecSessionToken = result.data?.sessionToken
                    analyzer.logEvent(AnalyzerEventNames.Registration.FaceVerificationStarted)
                    enrollmentProcessor = EnrollmentProcessor2(requireActivity() as IntroActivity, this,
                        facetecSessionToken ?: "unknown session token", viewModel.uuid ?: "unknown user uuid", facetecApiUrl, facetecDeviceKey, facetecRetryTimeout)
                }
                Status.ERROR -> {
                    handleFacetecError()
                }
            }
        }
    }

    /**
     * Example: a processor that hit its retry timeout sets facetecFailed, clears facetecStarted
     * and calls startFacetec again, which now opens FaceVerificationActivity because facetecFailed
     * blocks another FaceTec check. Exceeding max attempts, or any other outcome, only clears
     * facetecStarted.
     */
    private fun facetecProcessed() {
        if (enrollmentProcessor?.isSuccess == true) {
            registerFace()
        } else if (enrollmentProcessor?.isRetryTimeoutReached == true) {
            facetecFailed = true
            facetecStarted = false
            startFacetec()
        } else if (enrollmentProcessor?.maxAttemptsExceeded == true) {
            facetecStarted = false
        } else {
            facetecStarted = false
        }
    }

    /**
     * Also called by loadPhotoBitmap after a FailedVerificationUpload. When registration is
     * possible, verification passes whatever manualReview is, and manualReview true also reports
     * the photo match limit. When it is not possible, verification is marked failed. A null result
     * is ignored and leaves facetecStarted unchanged.
     */
    fun registerFace() {
        facetecViewModel.faceRegister().observe(viewLifecycleOwner) { result ->
            if (result == null) {
                return@observe
            }
            when (result.status) {
                Status.LOADING -> {}
                Status.SUCCESS -> {
                    if (result.data != null && result.data!!.couldRegister()) {
                        if (result.data?.manualReview == true) {
                            analyzer.logEvent(AnalyzerEventNames.Registration.FailedFacetecVerification)
                            viewModel.photoMatchLimitReached()
                        } else if (result.data?.manualReview == false) {
                            analyzer.logEvent(AnalyzerEventNames.Registration.PassedFacetecVerification)
                        }
                        photoVerified(false)
                    } else {
                        analyzer.logEvent(AnalyzerEventNames.Registration.NavigateToCheckPhoto)
                        photoVerified(true)
                    }
                    analyzer.logEvent(AnalyzerEventNames.Registration.FaceVerificationFinished)
                    facetecStarted = false
                }
                Status.ERROR -> {
                    Log.d("FACETEC", "${result.error?.localizedMessage}")
                    facetecStarted = false
                }
            }
        }
    }

    /**
     * failed = true means verification did not pass.
     */
    private fun photoVerified(failed: Boolean) {
        viewModel.verificationPassed(failed)
    }

    /**
     * Does nothing without an attached activity. When a rationale is due, the permission is
     * requested only after the dialog's OK button; granted access continues through the observer
     * callback to choosePhotoAfterPermissionCheck.
     */
    private fun choosePhoto() {
        activity?.let {
            (it as? IntroActivity)?.resetPaused()
            if (ContextCompat.checkSelfPermission(it, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(it, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder(it, R.style.ProfilePromptSheetTheme)
                        .setTitle(R.string.system_permission_title)
                        .setMessage(R.string.system_photo_access)
                        .setPositiveButton(android.R.string.ok) { dialog, _ ->
                            dialog.dismiss()
                            externalStoragePermissionLifecycleObserver.requestPermission()
                        }
                        .create()
                        .show()
                } else {
                    externalStoragePermissionLifecycleObserver.requestPermission()
                }
            } else {
                choosePhotoAfterPermissionCheck()
            }
        }
    }

    private fun takePhoto() {
        activity?.let {
            val permission = ContextCompat.checkSelfPermission(it, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            // The request goes through the write-storage observer when either write storage or
            // camera is missing, but the rationale check looks only at write storage.
            if (permission != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(it, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder(it, R.style.ProfilePromptSheetTheme)
                        .setTitle(R.string.system_camera_access_title)
                        .setMessage(R.string.system_camera_access)
                        .setPositiveButton(android.R.string.ok) { dialog, _ ->
                            dialog.dismiss()
                            writeExternalStoragePermissionLifecycleObserver.requestPermission()
                        }.create().show()
                } else {
                    writeExternalStoragePermissionLifecycleObserver.requestPermission()
                }
            } else {
                takePhotoAfterPermissionCheck()
            }
        }
    }

    /**
     * Exceptions are printed and swallowed; the assignment is then skipped, so currentPhotoPath
     * keeps its previous value.
     */
    private fun takePhotoAfterPermissionCheck() {
        try {
            currentPhotoPath = startCameraForResult.start(requireActivity())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun photoTaken() {
        if (currentPhotoPath != null && activity != null) {
            try {
                val file = File(currentPhotoPath!!)
                cropIfRequired(file)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        // Cleared even when cropping or file handling fails, so a later camera result cannot reuse
        // an old path.
        currentPhotoPath = null
    }

    /**
     * Cropping happens only when a session exists and allows it; the cropped result returns
     * through the startCropForResult callback to savePhoto, and otherwise the file is saved
     * directly.
     */
    private fun cropIfRequired(file: File) {
        val session = ICSessionStorage.getInstance().session
        if (session != null && session.allowCrop()) {
            val uri = Uri.fromFile(file)
            startCropForResult.start(requireActivity(), uri)
        } else {
            savePhoto(file)
        }
    }

    /**
     * A new launcher is registered with the activity's registry on each call. An empty selection
     * resets the pending replacement, one URI goes through photoChosen and cropping, and several
     * go to processMultiple without cropping.
     */
    private fun choosePhotoAfterPermissionCheck() {
        val launcher = PhotosPickerLauncher(
            activityResultRegistry = requireActivity().activityResultRegistry,
            callback = { uris ->
                (activity as? IntroActivity)?.setShouldDisconnectOnClose(false)
                (activity as? IntroActivity)?.resetPaused()
                val uriList = mutableListOf<Uri>()
                for (uri in uris) {
                    uriList.add(uri)
                }
                if (uriList.isEmpty()) {
                    viewModel.resetReplacement()
                } else if (uriList.size == 1) {
                    photoChosen(uriList.first())
                } else {
                    processMultiplePhotos(uriList)
                }
            }
        )

        // Example: MorePhotosUpload, not a replacement, with 2 photos already allows 6 - 2 = 4
        // more; with no state data it allows 6; any other source or a replacement allows 1.
        val maxItems = if (photoSelectionSource != PhotoSelectionSource.MorePhotosUpload || viewModel.isReplacement()) 1 else {
            val state = viewModel.uiState.value as RegistrationState
            val maxPhotos = 6
            val currentPhotos = state.data?.photos?.size ?: 0
            maxPhotos - currentPhotos
        }
        launcher.selectImage(maxItems)
    }

    private fun processMultiplePhotos(multiplePendingPhotos: List<Uri>) {
        viewModel.processMultiple(requireActivity(), multiplePendingPhotos)
    }

    /**
     * If the URI resolves to no path, the `!!` throws and the catch prints it, so nothing is
     * uploaded.
     */
    private fun photoChosen(data: Uri) {
        try {
            val resultPath = BaseAuthActivity.getPathFromURI(activity, data)
            val file = File(resultPath!!)
            cropIfRequired(file)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    @Suppress("DEPRECATION")
    private fun savePhoto(file: File) {
        // Captured before any deferred work so the upload flag and analytics keep the source that
        // was current at this point.
        val forMainPhoto = photoSelectionSource != PhotoSelectionSource.MorePhotosUpload
        handler.post {
            val filePath = file.absolutePath
            viewModel.startPhotoUpload(filePath)
            if (forMainPhoto) {
                analyzer.logEvent(AnalyzerEventNames.Registration.MainPhotoUploadStarted)
            } else {
                analyzer.logEvent(AnalyzerEventNames.Registration.AdditionalPhotoUploadStarted)
            }
        }
        val uri = Uri.fromFile(file)

        viewModel.photoFileLoaded(uri, requireContext()) { photoFile, isReplacement ->
            viewModel.uploadProfilePhoto(photoFile, isReplacement, file, if (forMainPhoto) 1 else 0) {
                loadPhotoBitmap(it, photoSelectionSource ?: PhotoSelectionSource.IntroUpload)
            }
        }

        (activity as? IntroActivity)?.setShouldDisconnectOnClose(true)
    }

    /**
     * IntroUpload, PhotoUpload and FailedVerificationUpload replace the photo by path, while any
     * other source hands the decoded bitmap to the view model; FailedVerificationUpload also runs
     * registerFace again.
     */
    private fun loadPhotoBitmap(path: String, source: PhotoSelectionSource) {
        Glide.with(requireContext())
            .asBitmap()
            .load(path)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    if (source == PhotoSelectionSource.IntroUpload ||
                        source == PhotoSelectionSource.PhotoUpload ||
                        source == PhotoSelectionSource.FailedVerificationUpload
                    ) {
                        viewModel.photoReplaced(path)
                    } else {
                        viewModel.photoBitmapLoaded(resource)
                    }

                    if (source == PhotoSelectionSource.FailedVerificationUpload) {
                        registerFace()
                    }
                }

                // No view holds the bitmap, so nothing needs releasing when the load is cleared.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    /**
     * After this, startFacetec falls back to FaceVerificationActivity and initFacetec skips SDK
     * setup.
     */
    private fun handleFacetecError() {
        reportFacetecProblem()
        facetecFailed = true
        facetecStarted = false
    }

    private fun reportFacetecProblem() {
        // Skipped when the fragment is detached, because observing needs viewLifecycleOwner.
        if (!isAdded) {
            return
        }
        // The report outcome is only logged and does not change any flags.
        featuresViewModel.reportFeature(ICFeature.FACETEC).observe(viewLifecycleOwner) { result ->
            if (result == null) {
                return@observe
            }
            when (result.status) {
                Status.LOADING -> {
                    Log.d("FEATURE", "Loading")
                }

                Status.SUCCESS -> {
                    Log.d("FEATURE", "Reported")
                }

                Status.ERROR -> {
                    Log.d("FEATURE", "${result.error?.localizedMessage} while reporting feature")
                }
            }
        }
    }

    /**
     * Dark status bar text for this screen; it runs at the start of onCreateView.
     */
    override fun applyStatusbarStyle() {
        UiUtils.makeStatusBarTextDark(activity)
    }

    override fun hasTabbar(): Boolean {
        return false
    }

    /**
     * Only prints; verification outcomes are handled through onActivityResult and registerFace.
     */
    override fun verificationSuccessful() {
        System.out.print("verificationSuccessful")
    }

    /**
     * Forwards the base64 image from the enrollment processor to the view model unchanged.
     */
    override fun trailImage(base64: String?) {
        System.out.print("trailImage")
        viewModel.trailImage(base64)
    }

    override fun lifestylesUpdated() {
    }

    /**
     * Lets the enrollment source clear the host activity's paused state, as the result callbacks
     * above do.
     */
    override fun resetPaused() {
        (activity as? IntroActivity)?.resetPaused()
    }


}
