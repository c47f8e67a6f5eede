/*
 * Runs one registration slide that shows the user's uploaded photo beside a live face check and
 * moves the flow on once that check settles. When the slide config enables FaceTec and no FaceTec
 * failure has been recorded, tapping the right image fetches a session token and builds an
 * EnrollmentProcessor2. When the host later calls refreshPhoto, facetecProcessed reads that
 * processor's outcome and registers the face on the server. Otherwise the same tap opens
 * FaceVerificationActivity. Two view tags hold shared state: button.tag set to true marks the
 * failed layout, and a Bitmap in rightPhoto.tag marks that a face image has arrived through
 * trailImage. Server results come as LiveData observed with the hosting IntroActivity as owner, so
 * the hard casts need the view's context to be that activity.
 */
package com.zalrito.components.registerslider

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.facetec.sdk.FaceTecSDK
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.auth.IntroActivity
import com.zalrito.components.facetec.EnrollmentProcessor2
import com.zalrito.components.facetec.FacetecConfig
import com.zalrito.components.facetec.FacetecViewModel
import com.zalrito.components.facetec.interfaces.EnrollmentSource
import com.zalrito.components.faceverification.FaceVerificationActivity
import com.zalrito.components.profiletab.editor.ActionSheetPopup
import com.zalrito.components.registerslider.photo.PhotoContainerSlide
import com.zalrito.features.FeaturesViewModel
import com.zalrito.features.ICFeature
import com.zalrito.shared.Status
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.facetec.FaceRegistrationResponse
import com.zalrito.shared.models.facetec.FacetecSessionResponse
import com.zalrito.shared.pojo.ICPhoto
import com.zalrito.shared.pojo.RegisteringStep
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * photo is the left image path and is replaced by refreshPhoto; face2 is only passed on to
 * FaceVerificationActivity, with an empty string when null.
 */
class RegisteringPhotoVerifySlideView(
    context: Context,
    val root: ViewGroup,
    val step: RegisteringStep,
    var photo: String?,
    val face2: String?,
    val listener: RegisteringSlideViewListener
) : PhotoContainerSlide, EnrollmentSource, KoinComponent {
    private val facetecViewModel: FacetecViewModel by inject()
    private val featuresViewModel: FeaturesViewModel by inject()
    private val analyzer: AnalyzerTool by inject()
    /**
     * Once set by handleFacetecError or by the retry-timeout branch, startFaceVerification takes
     * the FaceVerificationActivity path from then on; nothing shown resets it to false.
     */
    private var facetecFailed: Boolean = false
    val itemView: View = LayoutInflater.from(context).inflate(
        R.layout.li_registering_photo_verify_slide,
        root,
        false
    )
    private val header = itemView.findViewById<ViewGroup>(R.id.vg_header)
    val title = itemView.findViewById<TextView>(R.id.tv_title)
    val subtitle = itemView.findViewById<TextView>(R.id.tv_subtitle)
    val text = itemView.findViewById<TextView>(R.id.tv_text)
    val info = itemView.findViewById<TextView>(R.id.tv_info)
    val button = itemView.findViewById<Button>(R.id.bt_action)
    private val leftPhoto = itemView.findViewById<ImageView>(R.id.iv_left_photo)
    private val rightPhoto = itemView.findViewById<ImageView>(R.id.iv_right_photo)
    private val progressBar = itemView.findViewById<ProgressBar>(R.id.pb_loading)
    private val loadingView = itemView.findViewById<View>(R.id.v_facetec_overlay)
    private val loadingLogo: ImageView = itemView.findViewById(R.id.iv_logo)
    /**
     * Both stay null until startFacetecCheck gets a SUCCESS event, so facetecProcessed falls
     * through to its last branch before that.
     */
    private var facetecSessionToken: String? = null
    private var enrollmentProcessor: EnrollmentProcessor2? = null


    init {
        // The overlay starts fully transparent so each LOADING branch can fade it from 0 to 1, and
        // each fade-out can animate back to 0 before hiding it.
        loadingView.alpha = 0.0f
        setupStep()
        validateOldScreens()
        // The button has three outcomes: in the failed layout it asks for a new photo, after a
        // face bitmap has arrived it advances the flow, and otherwise it starts the face check by
        // clicking the right image.
        button.setOnClickListener {
            // The tag is compared as an object, so a null tag or any non-true value counts as not
            // failed.
            if (button.tag == true) {
                addPhoto()
            } else {
                if (rightPhoto.tag is Bitmap) {
                    listener.onPrimaryAction(step, null)
                } else {
                    rightPhoto.performClick()
                }
            }
        }
        leftPhoto.setOnClickListener { addPhoto() }
        rightPhoto.setOnClickListener {
            startFaceVerification(it.context)
        }
        // Runs in init, so SDK initialization starts as soon as the slide is built, before the
        // user taps anything.
        prepareFacetecIfRequired()
    }

    fun startFaceVerification(context: Context) {
        // facetecEnabled is nullable, and only an explicit true selects FaceTec; null or false
        // uses the activity path.
        if (step.slide.facetecEnabled == true && !facetecFailed) {
            val apiUrl = step.slide.facetecApiUrl
            if (apiUrl.isNullOrBlank()) {
                val exception = IllegalArgumentException("Facetec API URL is null or empty while Facetec is enabled")
                FirebaseCrashlytics.getInstance().recordException(exception)
                Toast.makeText(context, "Problems with initialization. Contact support, please", Toast.LENGTH_SHORT).show()
                return
            }
            val deviceKey = step.slide.facetecDeviceKey
            if (deviceKey.isNullOrBlank()) {
                val exception = IllegalArgumentException("Facetec Device Key is null or empty while Facetec is enabled")
                FirebaseCrashlytics.getInstance().recordException(exception)
                Toast.makeText(context, "Problems with initialization. Contact support, please", Toast.LENGTH_SHORT).show()
                return
            }

            // Once trailImage has stored a bitmap, a second tap does not start a new session.
            if (rightPhoto.tag is Bitmap) return
            startFacetecCheck(apiUrl, deviceKey, step.slide.facetecRetryTimeout)
        } else {
            // Nothing happens when photo is null or the context is not an IntroActivity; the
            // outcome comes back to the activity under request code 776.
            photo?.let {
                (context as? IntroActivity)?.apply {
                    val intent = FaceVerificationActivity.newInstance(
                        context,
                        it,
                        face2 ?: "",
                        step.slide.alertAccessTitle,
                        step.slide.alertAccessText,
                        step.slide.alertAccessButton,
                        step.slide.alertAccessCancel
                    )
                    startActivityForResult(intent, 776)
                }
            }
        }
    }

    /**
     * Switches between the failed and the normal layout. In both cases it first asks the listener
     * whether to advance, so the flow can move on even when the check failed.
     */
    fun photoVerified(failed: Boolean) {
        if (failed) {
            if (listener.shouldGoForwardOnFaceVerificationDone()) {
                listener.goForward()
            }
            // Makes the next button tap open the photo picker instead of advancing.
            button.tag = true
            val drawable = ContextCompat.getDrawable(leftPhoto.context, R.drawable.bg_photo_failed_original)
            leftPhoto.background = drawable
            val strokeWidth = leftPhoto.context.resources.getDimensionPixelSize(R.dimen.faceBoxStrokeWidth)
            // Padding equal to the stroke width insets the image so the red border drawable stays
            // visible around it.
            leftPhoto.setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth)
            rightPhoto.background = drawable
            rightPhoto.setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth)
            title.text = step.slide.failureScreenTitle ?: step.slide.title
            subtitle.setTextColor(ContextCompat.getColor(subtitle.context, R.color.paleRed))
            subtitle.text = step.slide.failureTitle
            text.text = UiUtils.fromHtml(step.slide.failureText)
            button.text = step.slide.failureSubmit
            info.visibility = View.GONE
        } else {
            if (listener.shouldGoForwardOnFaceVerificationDone()) {
                listener.goForward()
            }
            // Clearing the tag returns the button to the advance-or-verify behaviour.
            button.tag = null
            leftPhoto.background = null
            leftPhoto.setPadding(0,0,0,0)
            val drawable = ContextCompat.getDrawable(leftPhoto.context, R.drawable.bg_photo_verify)
            rightPhoto.background = drawable
            rightPhoto.setPadding(0,0,0,0)
            title.text = step.slide.title
            subtitle.setTextColor(ContextCompat.getColor(subtitle.context, R.color.colorNavy))
            subtitle.text = step.slide.subtitle
            text.text = UiUtils.fromHtml(step.slide.text)
            button.text = step.slide.submit
            // Unlike setupStep, this branch only toggles visibility and keeps the info text
            // already set.
            if (step.slide.info.isNullOrEmpty()) {
                info.visibility = View.INVISIBLE
            } else {
                info.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Decides what follows a FaceTec run from the processor's state, checked in order: success,
     * retry timeout, too many attempts, then anything else. Only the success branch makes a server
     * call.
     */
    fun facetecProcessed() {
        if (
            enrollmentProcessor?.isSuccess() == true
        ) {
            (itemView.context as IntroActivity).let { activity ->
                facetecViewModel.faceRegister().observe(activity) { event ->
                    when (event?.status ?: return@observe) {
                        // A server error hides the overlay and only logs, leaving the slide as it
                        // is so the user can tap again.
                        Status.ERROR -> {
                            loadingView.animate().alpha(0.0f)
                                .withEndAction {
                                    (loadingLogo.drawable as? AnimationDrawable)?.stop()
                                    loadingView.makeGone()
                                }
                                .start()
                            Log.d("FACETEC", event.error?.localizedMessage.toString())
                        }
                        Status.SUCCESS -> {
                            val response = event.data as? FaceRegistrationResponse
                            // manualReview true still advances, but is logged as a failed
                            // verification; a null manualReview logs neither event.
                            if (response?.couldRegister() == true) {
                                if ((event.data as? FaceRegistrationResponse)?.manualReview == true) {
                                    analyzer.logEvent(AnalyzerEventNames.Registering.FailedFacetecVerification)
                                } else if ((event.data as? FaceRegistrationResponse)?.manualReview == false) {
                                    analyzer.logEvent(AnalyzerEventNames.Registering.PassedFacetecVerification)
                                }
                                photoVerified(false)
                                listener.onPrimaryAction(step, null)
                            } else {
                                // When the server refuses registration, the slide shows the failed
                                // layout, which lets the user choose a new photo.
                                analyzer.logEvent(AnalyzerEventNames.Registering.NavigateToCheckPhoto)
                                photoVerified(true)
                                loadingView.animate().alpha(0.0f)
                                    .withEndAction {
                                        (loadingLogo.drawable as? AnimationDrawable)?.stop()
                                        loadingView.makeGone()
                                    }
                                    .start()
                            }
                        }
                        Status.LOADING -> {
                            loadingView.makeVisible()
                            loadingView.animate().alpha(1.0f).start()
                            (loadingLogo.drawable as? AnimationDrawable)?.start()
                        }
                    }
                }
            }
        } else if (enrollmentProcessor?.isRetryTimeoutReached() == true) {
            // After a retry timeout the slide hides the overlay, marks FaceTec as failed and
            // clicks the right image again, which now opens FaceVerificationActivity.
            loadingView.animate().alpha(0.0f)
                .withEndAction {
                    (loadingLogo.drawable as? AnimationDrawable)?.stop()
                    loadingView.makeGone()
                }
                .start()
            facetecFailed = true
            rightPhoto.performClick()
        } else if (enrollmentProcessor?.maxAttemptsExceeded == true) {
            // Too many attempts is handled as a pass: the normal layout is restored and the flow
            // advances without server registration.
            photoVerified(false)
            listener.onPrimaryAction(step, null)
        } else {
            // Also reached when no processor exists yet, for example when refreshPhoto runs before
            // any FaceTec session; then it only hides the overlay.
            loadingView.animate().alpha(0.0f)
                .withEndAction {
                    (loadingLogo.drawable as? AnimationDrawable)?.stop()
                    loadingView.makeGone()
                }
                .start()
        }
    }

    /**
     * Locks the button while an upload runs; endUpload unlocks it, and progressUpload fills the
     * bar with values between the two calls.
     */
    fun startUpload(path: String) {
        button.isEnabled = false
        progressBar.visibility = View.VISIBLE
    }

    fun endUpload() {
        button.isEnabled = true
        progressBar.visibility = View.GONE
    }

    fun progressUpload(percentage: Int) {
        progressBar.progress = percentage
    }

    /**
     * Fills the texts from the slide config; info keeps its space as INVISIBLE when empty, so the
     * layout below does not shift.
     */
    private fun setupStep() {
        title.text = step.slide.title
        subtitle.text = step.slide.subtitle
        text.text = UiUtils.fromHtml(step.slide.text)
        button.text = step.slide.submit
        if (step.slide.info.isNullOrEmpty()) {
            info.visibility = View.INVISIBLE
        } else {
            info.text = UiUtils.fromHtml(step.slide.info)
            info.visibility = View.VISIBLE
        }
        leftPhoto.loadImage(photo)
    }

    // Compacts the header, paddings and margins on screens with a wide aspect ratio
    private fun validateOldScreens() {
        val metrics = itemView.context.resources.displayMetrics
        // Example: 1080×1920 gives 0.5625, which is above 0.52, so the layout is compacted;
        // 1080×2340 gives about 0.46 and keeps the default layout.
        if (metrics.widthPixels.toFloat().div(metrics.heightPixels) > 0.52) {
            val margin = itemView.context.resources.getDimensionPixelSize(R.dimen.general_margin)
            val headerParams = header.layoutParams
            // For a 1920 px tall screen the header becomes 1920 / 3.4 ≈ 564 px, truncated by
            // toInt.
            headerParams.height = (metrics.heightPixels / 3.4f).toInt()
            header.layoutParams = headerParams
            title.setLineSpacing(0f, 1.1f)
            title.setPadding(margin, margin, margin, margin)
            text.setLineSpacing(0f, 1f)
            text.setPadding(margin, margin, margin, margin)
            info.setPadding(margin, 0, margin, margin)
            // The cast needs the button's parent to supply margin layout params, or it throws.
            val buttonParams = button.layoutParams as ViewGroup.MarginLayoutParams
            buttonParams.bottomMargin = margin
            buttonParams.leftMargin = margin
            buttonParams.rightMargin = margin
            button.layoutParams = buttonParams
        }
    }

    /**
     * The session labels go to the popup under "arg-labels" only when they exist; otherwise the
     * popup is shown with no arguments.
     */
    private fun addPhoto() {
        val actionSheetPopup = ActionSheetPopup()
        val labels = ICSessionStorage.getInstance().session?.allLabels()
        labels?.let { map ->
            val bundle = Bundle()
            bundle.putSerializable("arg-labels", map)
            actionSheetPopup.arguments = bundle
        }
        actionSheetPopup.show(listener.childFragmentManager(), actionSheetPopup.tag)
    }

    /**
     * Called by the host when the photo changes. An empty path keeps the current image. isCurrent
     * restores the normal layout.
     */
    override fun refreshPhoto(path: String, isCurrent: Boolean) {
        photo = path
        if (path.isNotEmpty()) {
            leftPhoto.loadImage(photo)
        }
        if (isCurrent) {
            photoVerified(false)
        }
        // Runs on every refresh, so this is where a finished FaceTec run is picked up and acted
        // on.
        facetecProcessed()
    }

    override fun resetPaused() {
        (itemView.context as? IntroActivity)?.resetPaused()
    }

    /**
     * Receives the face image as base64 and shows it on the right. If the context is not an
     * IntroActivity, the image is dropped.
     */
    override fun trailImage(base64: String?) {
        val context = this.itemView.context as? IntroActivity
        // Decoding and setting the image happen on the UI thread, so the caller may deliver the
        // image from any thread.
        context?.runOnUiThread {
            val imageBytes = Base64.decode(base64, Base64.DEFAULT)
            val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            rightPhoto.setImageBitmap(bitmap)
            // This stored bitmap is the marker that the button and startFaceVerification check to
            // see whether a face image has arrived.
            rightPhoto.tag = bitmap
        }
    }

    fun photoUploaded(p: ICPhoto) {
    }

    /**
     * Checks the four config values in turn; the first missing one is recorded in Crashlytics,
     * shown in a toast, and stops setup.
     */
    private fun prepareFacetecIfRequired() {
        if (step.slide.facetecEnabled == true && !facetecFailed) {
            val apiUrl = step.slide.facetecApiUrl
            if (apiUrl.isNullOrBlank()) {
                val exception = IllegalArgumentException("Facetec API URL is null or empty while Facetec is enabled")
                FirebaseCrashlytics.getInstance().recordException(exception)
                Toast.makeText(itemView.context, "Problems with initialization. Contact support, please", Toast.LENGTH_SHORT).show()
                return
            }
            val deviceKey = step.slide.facetecDeviceKey
            if (deviceKey.isNullOrBlank()) {
                val exception = IllegalArgumentException("Facetec Device Key is null or empty while Facetec is enabled")
                FirebaseCrashlytics.getInstance().recordException(exception)
                Toast.makeText(itemView.context, "Problems with initialization. Contact support, please", Toast.LENGTH_SHORT).show()
                return
            }
            val encryptionKey = step.slide.facetecEncryptionKey
            if (encryptionKey.isNullOrBlank()) {
                val exception = IllegalArgumentException("Facetec Encrytpion Key is null or empty while Facetec is enabled")
                FirebaseCrashlytics.getInstance().recordException(exception)
                Toast.makeText(itemView.context, "Problems with initialization. Contact support, please", Toast.LENGTH_SHORT).show()
                return
            }
            val productionKeyText = step.slide.facetecProductionText
            if (productionKeyText.isNullOrBlank()) {
                val exception = IllegalArgumentException("Facetec Production Text is null or empty while Facetec is enabled")
                FirebaseCrashlytics.getInstance().recordException(exception)
                Toast.makeText(itemView.context, "Problems with initialization. Contact support, please", Toast.LENGTH_SHORT).show()
                return
            }
            FacetecConfig.initializeFaceTecSDK(itemView.context, productionKeyText, deviceKey, encryptionKey, object :
                FaceTecSDK.InitializeCallback() {
                override fun onCompletion(successful: Boolean) {
                    // Only this callback records whether the SDK initialized; the view model keeps
                    // the flag for later use.
                    facetecViewModel.initialized = successful
                }
            })
            // The customizations are applied right after the initialize call returns, without
            // waiting for onCompletion.
            FaceTecSDK.setCustomization(FacetecConfig.getCustomization())
            FaceTecSDK.setLowLightCustomization(FacetecConfig.getLowLightCustomization())
            FaceTecSDK.setDynamicDimmingCustomization(FacetecConfig.getDimmingCustomization())
        }
    }

    /**
     * Sends the user to the FaceVerificationActivity path: marks FaceTec as failed, reports the
     * failure to the server and re-clicks the right image.
     */
    private fun handleFacetecError() {
        loadingView.animate().alpha(0.0f)
            .withEndAction {
                (loadingLogo.drawable as? AnimationDrawable)?.stop()
                loadingView.makeGone()
            }
            .start()
        reportFacetecProblem()
        facetecFailed = true
        rightPhoto.performClick()
    }

    /**
     * Fetches a session token. The tap shows the overlay while loading, and on success it stores
     * an EnrollmentProcessor2 for facetecProcessed to query later. A null event is treated like
     * ERROR.
     */
    private fun startFacetecCheck(apiUrl: String, deviceKey: String, retryTimeout: Int?) {
        (itemView.context as IntroActivity).let { activity ->
            facetecViewModel.getSessionToken("", apiUrl, deviceKey).observe(activity) { event ->
                when (event?.status ?: return@observe handleFacetecError()) {
                    Status.ERROR -> handleFacetecError()
                    Status.SUCCESS -> {
                        // When the token or user uuid is missing, a fixed placeholder string is
                        // passed instead, so the processor is still built.
                        facetecSessionToken = (event.data as FacetecSessionResponse?)?.sessionToken
                        enrollmentProcessor =
                            EnrollmentProcessor2(
                                (itemView.context as IntroActivity),
                                this,
                                facetecSessionToken ?: "unknown session token",
                                ICSessionStorage.getInstance().session?.user?.uuid ?: "unknown user uuid",
                                apiUrl,
                                deviceKey,
                                retryTimeout
                            )
                    }
                    Status.LOADING -> {
                        loadingView.makeVisible()
                        loadingView.animate().alpha(1.0f).start()
                        (loadingLogo.drawable as? AnimationDrawable)?.start()
                    }
                }
            }
        }
    }

    /**
     * Reports the FaceTec problem to the server; each result is only logged and does not change
     * the slide.
     */
    private fun reportFacetecProblem() {
        (itemView.context as IntroActivity).let { activity ->
            featuresViewModel.reportFeature(ICFeature.FACETEC).observe(activity) { event ->
                when (event?.status ?: return@observe) {
                    Status.ERROR -> { Log.d("FEATURE", "${event.error?.localizedMessage} while reporting feature") }
                    Status.SUCCESS -> { Log.d("FEATURE", "Reported") }
                    Status.LOADING -> { Log.d("FEATURE", "Loading") }
                }
            }
        }
    }
}
