/*
 * A registration slide that shows the user's photo, counts faces in it on the device with ML Kit,
 * and switches its warnings and buttons on that count. It has two layouts: a normal one with a
 * single photo, and a comparison one that pairs the current photo with an example image loaded
 * from viewType. The init block builds the detector and inflates the binding, then loads the
 * photos. Each finished image load calls findFace. When exactly one face is found, findFace calls
 * checkFaceVerificationSettings, which may observe a Facetec registration through the injected
 * view model. The host calls refreshPhoto after a new photo is picked, and drives the upload
 * progress methods.
 */
package com.zalrito.components.registerslider.photo

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions
import com.zalrito.R
import com.zalrito.components.analyzer.AnalyzerEventNames.Registering
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.auth.IntroActivity
import com.zalrito.components.facetec.FacetecViewModel
import com.zalrito.components.profiletab.editor.ActionSheetPopup
import com.zalrito.components.registerslider.RegisteringSlideViewListener
import com.zalrito.databinding.LiRegisteringPhotoSlideBinding
import com.zalrito.service.event.OpenPhotoTipsEvent
import com.zalrito.shared.Status
import com.zalrito.shared.extensions.view.loadBitmap
import com.zalrito.shared.extensions.view.makeGone
import com.zalrito.shared.extensions.view.makeVisible
import com.zalrito.shared.models.facetec.FaceRegistrationResponse
import com.zalrito.shared.pojo.FaceVerificationSettings
import com.zalrito.shared.pojo.RegisteringStep
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.FontsManager
import com.zalrito.utils.IconUtils
import com.zalrito.utils.UiUtils2
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The view's context must be an IntroActivity. The click handlers use it as a fragment manager
 * host and the Facetec check uses it as a lifecycle owner. Both are plain casts, so any other
 * context throws ClassCastException when they run.
 */
class RegisteringPhotoSlideView (
    val root: ViewGroup,
    val step: RegisteringStep,
    val tipsStep: RegisteringStep,
    var viewType: String?,
    val face0: String?,
    val face0Title: String?,
    val face0Text: String?,
    val face2: String?,
    val face2Title: String?,
    val face2Text: String?,
    val faceMatchedError: String?,
    val showPhotoTips: Boolean,
    val faceVerificationSettings: FaceVerificationSettings?,
    val listener: RegisteringSlideViewListener,
    val analyzerTool: AnalyzerTool?): PhotoContainerSlide, KoinComponent {
    /**
     * Resolved lazily through Koin on first use, which only happens when a new face must be
     * registered with Facetec.
     */
    private val facetecViewModel: FacetecViewModel by inject()

    private val binding: LiRegisteringPhotoSlideBinding
    private val faceDetector: FaceDetector
    /**
     * Computed once from the constructor value, so assigning viewType later does not switch
     * layouts. A null or empty viewType gives the normal layout; any other text gives the
     * comparison layout.
     */
    private var isGroup2 = !viewType.isNullOrEmpty()

    var itemView: View

    /**
     * Detection is fast mode with contours and classification off, so only the number of faces
     * found is used from each result.
     */
    init {
        val options = FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_FAST)
            .setContourMode(FaceDetectorOptions.CONTOUR_MODE_NONE)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_NONE)
            .build()
        faceDetector = FaceDetection.getClient(options)
        // The binding must exist before initializeViews runs, because every later step reads views
        // through it. inflate is given the root's context but is not attached (false), so the host
        // adds itemView itself.
        binding = LiRegisteringPhotoSlideBinding.inflate(
            LayoutInflater.from(root.context),
            root, false)
        itemView = binding.root
        initializeViews()
        // Layout tightening runs last so it adjusts layout params that initializeViews has already
        // put in place.
        validateOldScreens()
    }

    private fun initializeViews() {
        makeGone(binding.tvPhotoWarning)
        makeGone(binding.pbLoading)
        // The bar is determinate with max 100, so progressUpload takes a percentage from 0 to 100
        // directly.
        binding.pbLoading.max = 100
        binding.pbLoading.progress = 0
        binding.pbLoading.isIndeterminate=false
        binding.tvTitle.text = step.slide.title

        // Both layouts load their images whatever the mode. In comparison mode with a step photo,
        // the normal and comparison loads can each start face detection on the same picture.
        prepareComparisonViews()
        prepareNormalViews()

        // checkViewType
        if (isGroup2) {
            showComparisonViews()
        } else {
            showNormalViews()
        }
        binding.btSelect.text = step.slide.edit
        binding.btSelect.setOnClickListener {
            listener.onSecondaryAction(step)
        }
        // The select button starts hidden. Only the face-detection and verification results later
        // make it visible.
        makeGone(binding.btSelect)

        // This runs after the show*Views call above, so at construction this button follows
        // showPhotoTips. Later show*Views calls apply showPhotoTips again.
        binding.btActionSecondary.text = "View profile photo tips"
        if (showPhotoTips) makeVisible(binding.btActionSecondary)
        binding.btActionSecondary.setOnClickListener {
            EventBus.getDefault().post(OpenPhotoTipsEvent(tipsStep, listener))
        }
    }

    /** NORMAL VIEW **/
    // prepare normal views
    private fun prepareNormalViews() {
        // A step photo is a newly chosen picture, so detection on it passes logFailed true. The
        // fallback session photo passes false. Both pass verifyNewFace false, so the first display
        // never logs photo analytics and never starts Facetec registration.
        if (step.photoUrl != null) {
            loadBitmap(binding.ivPhoto, step.photoUrl!!, object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.ivPhoto.setImageBitmap(resource)
                    findFace(resource, true, false)
                }
                override fun onLoadFailed(errorDrawable: Drawable?) {
                }
                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        } else {
            val url = ICSessionStorage.getInstance().session?.user?.photo
            // A session photo value that does not start with "http" is treated as a relative path
            // and prefixed with a fixed base address.
            loadBitmap(
                binding.ivPhoto,
                if (url?.startsWith("http") == true) url else "https://android.photos.example/${url}",
                object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        binding.ivPhoto.setImageBitmap(resource)
                        val photo = ICSessionStorage.getInstance().session?.user?.photo
                        photo?.let {
                            // Face detection runs whenever a stored session photo is set.
                            findFace(resource, false, false)
                        }

                    }
                    override fun onLoadFailed(errorDrawable: Drawable?) {}
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }
    }

    // show normal views
    private fun showNormalViews() {
        // This call also replaces the click handlers on btAction and ivPhoto. findFace calls it
        // again when switching layout, so the handlers always match the layout that is currently
        // shown.
        makeGone(binding.comparisonViews)
        makeVisible(binding.normalViews)
        if (showPhotoTips) {
            makeVisible(binding.btActionSecondary)
        } else {
            makeGone(binding.btActionSecondary)
        }
        binding.btAction.text = step.slide.submit
        binding.btAction.setOnClickListener {
            // When the slide defines face verification sheets, the primary button only opens that
            // sheet and returns early. Face verification starts only if the sheet reports proceed
            // true. Otherwise the button logs the choice and asks the listener for the primary
            // action with no extra data.
            step.slide.faceVerificationSheets?.let {
                analyzerTool?.logEvent(Registering.FaceVerificationSheet)
                FaceVerificationSheetFragment.instance(it, object : FaceVerificationSheetFragment.Callback {
                    override fun actionTriggered(proceed: Boolean) {
                        if (proceed) {
                            analyzerTool?.logEvent(Registering.FaceVerificationSheetAction)
                            listener.startFaceVerificationAction()
                        }
                    }
                }).show((binding.root.context as IntroActivity).supportFragmentManager, "FaceVerificationSheetFragment")
                return@setOnClickListener
            }
            analyzerTool?.logEvent(Registering.SelectPhotoAction)
            listener.onPrimaryAction(step, null)
        }
        binding.ivPhoto.setOnClickListener {
            // Tapping the photo acts as the select button only while that button is shown. That
            // happens after a face error or after clearPhotoError.
            if (binding.btSelect.visibility == View.VISIBLE) {
                listener.onSecondaryAction(step)
            }
        }
    }

    /** COMPARISON VIEW **/
    // prepare comparison views
    private fun prepareComparisonViews() {
        // The icons are read from app assets on each construction. The "no" side shows the current
        // photo with a 2 dp red border, and the "yes" side shows the image from viewType with a
        // primary-colour border.
        binding.ivIconYes.setImageBitmap(
            IconUtils.getBitmapFromAsset(
                binding.root.context,
                "icon-yes.png"))
        binding.ivIconNo.setImageBitmap(
            IconUtils.getBitmapFromAsset(
                binding.root.context,
                "icon-no.png"))
        if (step.photoUrl != null) {
            loadBitmap(binding.ivPhotoNo, step.photoUrl!!, object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.ivPhotoNo.setImageBitmap(resource)
                    binding.ivPhotoNo.setBorderColor(ContextCompat.getColor(binding.ivPhotoNo.context, R.color.paleRed))
                    binding.ivPhotoNo.setBorderWidth(UiUtils2.dpToPx(binding.ivPhotoNo.context, 2f))
                    // In comparison mode this passes logFailed true. In normal mode it passes
                    // false, although the normal-layout load of the same picture already passes
                    // true.
                    findFace(resource, this@RegisteringPhotoSlideView.isGroup2, false)
                }
                override fun onLoadFailed(errorDrawable: Drawable?) {
                }
                override fun onLoadCleared(errorDrawable: Drawable?) {}
            })
        }

        // Only the "yes" example image skips face detection. It is a reference picture, not the
        // user's photo.
        loadBitmap(binding.ivPhotoYes, viewType, object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                binding.ivPhotoYes.setImageBitmap(resource)
                binding.ivPhotoYes.setBorderColor(ContextCompat.getColor(binding.ivPhotoYes.context, R.color.colorPrimary))
                binding.ivPhotoYes.setBorderWidth(UiUtils2.dpToPx(binding.ivPhotoYes.context, 2f))
            }
            override fun onLoadCleared(errorDrawable: Drawable?) {}
        })
    }

    // show comparison views
    private fun showComparisonViews() {
        // Face texts are cleared here. findFace fills them again right after calling this when
        // detection finds no face or several faces.
        makeVisible(binding.comparisonViews)
        makeGone(binding.normalViews)
        binding.tvFaceTitle.text = ""
        binding.tvFaceText.text = ""

        makeGone(binding.btSelect)
        if (showPhotoTips) {
            makeVisible(binding.btActionSecondary)
        } else {
            makeGone(binding.btActionSecondary)
        }
        // In comparison mode the main button uses the slide's edit label and opens a photo action
        // sheet instead of the primary action.
        binding.btAction.text = step.slide.edit
        binding.btAction.setOnClickListener {
            analyzerTool?.logEvent(Registering.SelectPhotoPopup)
            val actionSheet: ActionSheetPopup = ActionSheetPopup()
            val session = ICSessionStorage.getInstance().session
            val labels = session?.allLabels()
            // Labels are attached under "arg-labels" only when a session exists. Otherwise the
            // popup is shown without arguments.
            labels?.let {
                val args = Bundle()
                args.putSerializable("arg-labels", labels)
                actionSheet.arguments = args
            }
            actionSheet.show((binding.root.context as IntroActivity).supportFragmentManager, actionSheet.tag)
        }
    }

    /** FACE CHECK **/
    // Check Facetec
    private fun checkFaceVerificationSettings(verifyNewFace: Boolean) {
        // The decision order is as follows. With no settings, errors are cleared. With biometry
        // collected and a new face to verify, the face is registered with Facetec. With biometry
        // collected but no match, a mismatch warning is shown. Any other case clears errors.
        val faceVerificationSettings = faceVerificationSettings
        if (faceVerificationSettings == null) {
            clearPhotoError()
            return
        }
        //check for the facetec ui
        if (faceVerificationSettings.biometryCollected && verifyNewFace) {
            // Each status the LiveData emits drives the UI: LOADING shows an animated check, and
            // SUCCESS or ERROR hide it and decide the outcome. Null emissions are skipped.
            facetecViewModel.faceRegister().observe(binding.root.context as IntroActivity, Observer {
                if (it == null) return@Observer
                when (it.status) {
                    Status.SUCCESS -> {
                        makeGone(binding.ivFaceCheck)
                        val response = it.data as FaceRegistrationResponse?
                        when {
                            (response?.manualReview == true && response.couldRegister()) ->
                                analyzerTool?.logEvent(
                                    Registering.FailedFacetecVerification)
                            (response?.manualReview == true && !response.couldRegister()) ->
                                analyzerTool?.logEvent(
                                    Registering.NavigateToCheckPhoto)
                            (response?.manualReview == false && response.couldRegister()) ->
                                analyzerTool?.logEvent(
                                    Registering.PassedFacetecVerification)
                        }
                        // On success the error is cleared and both buttons are hidden before the
                        // listener moves on, so the user cannot trigger a second action during the
                        // transition.
                        if (response?.couldRegister() == true) {
                            clearPhotoError()
                            makeGone(binding.btSelect)
                            makeGone(binding.btAction)
                            listener.onPrimaryAction(step, null)
                        } else {
                            // Re-running the check with verifyNewFace false skips the Facetec
                            // branch. The stored settings then decide between the mismatch warning
                            // and a cleared state, so this recursion ends after one level.
                            checkFaceVerificationSettings(false)
                        }

                    }
                    Status.LOADING -> {
                        makeVisible(binding.ivFaceCheck)
                        (binding.ivFaceCheck.drawable as? AnimationDrawable)?.start()
                    }
                    Status.ERROR -> {
                        makeGone(binding.ivFaceCheck)
                        // Errors are logged, then handled like a response that cannot register.
                        Log.d("FACETEC", it.error?.localizedMessage.toString())
                        checkFaceVerificationSettings(false)
                    }
                    else -> {
                        //Ignore
                    }
                }})

        } else if (faceVerificationSettings.biometryCollected && !faceVerificationSettings.faceMatched) {
            // In comparison mode the mismatch reuses the no-face texts. In normal mode it shows
            // faceMatchedError, or face0 when that is null.
            if (isGroup2) {
                binding.tvFaceTitle.text = face0Title
                binding.tvFaceText.text = face0Text
            } else {
                binding.tvPhotoWarning.text = (
                        if (faceMatchedError != null) {
                            faceMatchedError
                        } else {
                            face0
                        })
                makeVisible(binding.tvPhotoWarning)
                binding.ivPhoto.setBorderColor(ContextCompat.getColor(binding.tvPhotoWarning.context, R.color.paleRed))
                binding.ivPhoto.setBorderWidth(UiUtils2.dpToPx(binding.tvPhotoWarning.context, 4f))
                makeGone(binding.btAction)
            }
            // Every mismatch path ends with a filled blue select button so the user is steered
            // toward picking another photo.
            makeVisible(binding.btSelect)
            binding.btSelect.setBackgroundResource(R.drawable.bt_blue_rounded_normal)
            binding.btSelect.setTextColor(Color.WHITE)
        } else {
            clearPhotoError()
        }
    }

    // Tighter layout for screens with a wide aspect ratio
    private fun validateOldScreens() {
        // The check compares width over height with 0.52. For example, 1080x1920 gives 0.5625 and
        // is tightened: the header becomes 1920 / 3.4 = 564 px, photo side margins become four
        // general margins, and button margins shrink. 1080x2340 gives about 0.46 and is left
        // unchanged.
        val displayMetrics = binding.root.context.resources.displayMetrics
        val aspectRatio: Float = displayMetrics.widthPixels.toFloat() / displayMetrics.heightPixels

        if (aspectRatio > .52) {
            val generalMargin: Int = binding.root.context.resources.getDimensionPixelSize(R.dimen.general_margin)

            // header
            val paramsHeader = binding.vgHeader.layoutParams
            paramsHeader.height = (displayMetrics.heightPixels / 3.4f).toInt()
            binding.vgHeader.layoutParams = paramsHeader
            binding.tvTitle.setLineSpacing(0f, 1.1f)
            binding.tvTitle.setPadding(generalMargin, generalMargin, generalMargin, generalMargin)

            // photo
            val paramsPhoto = binding.vgPhoto.layoutParams as ViewGroup.MarginLayoutParams
            paramsPhoto.leftMargin = generalMargin * 4
            paramsPhoto.rightMargin = generalMargin * 4
            binding.vgPhoto.layoutParams = paramsPhoto

            // bts
            val paramsBtSelect = binding.btSelect.layoutParams as ViewGroup.MarginLayoutParams
            paramsBtSelect.bottomMargin = generalMargin / 2
            paramsBtSelect.leftMargin = generalMargin
            paramsBtSelect.rightMargin = generalMargin
            binding.btSelect.layoutParams = paramsBtSelect

            val paramsBtAction = binding.btAction.layoutParams as ViewGroup.MarginLayoutParams
            paramsBtAction.bottomMargin = generalMargin
            paramsBtAction.leftMargin = generalMargin
            paramsBtAction.rightMargin = generalMargin
            binding.btAction.layoutParams = paramsBtAction
        }
    }

    /** ML KIT **/
    // find faces in the images
    private fun findFace(bitmap: Bitmap?, logFailed: Boolean, verifyNewFace: Boolean) {
        // A null bitmap does nothing. Rotation 0 is passed, so the bitmap is analysed upright as
        // given. Only the success listener updates the UI, so a failed detection leaves the slide
        // as it was.
        bitmap?.let {
            val image = InputImage.fromBitmap(bitmap, 0)
            faceDetector.process(image).addOnSuccessListener { faces ->
                when {
                    // With no face, the title switches to photoTitleError when that is non-blank,
                    // otherwise it keeps the slide title. Comparison mode shows the face0 texts.
                    // Normal mode shows a bold red face0 warning, a 4 dp red border and the select
                    // button instead of the action button.
                    faces.size == 0 -> {
                        binding.tvTitle.text = when {
                            step.slide.photoTitleError.isNullOrBlank() -> {
                                step.slide.title
                            }
                            else -> {
                                step.slide.photoTitleError
                            }
                        }

                        if (this@RegisteringPhotoSlideView.isGroup2) {
                            showComparisonViews()
                            binding.tvFaceTitle.text = face0Title
                            binding.tvFaceText.text = face0Text
                        } else {
                            showNormalViews()
                            binding.tvPhotoWarning.setTextColor(ContextCompat.getColor(binding.tvPhotoWarning.context, R.color.paleRed))
                            binding.tvPhotoWarning.typeface = FontsManager.getInstance().getTypeface("basis-grotesque-bold-pro.otf")
                            binding.tvPhotoWarning.text = face0
                            makeVisible(binding.tvPhotoWarning)
                            binding.ivPhoto.setBorderColor(ContextCompat.getColor(binding.tvPhotoWarning.context, R.color.paleRed))
                            binding.ivPhoto.setBorderWidth(UiUtils2.dpToPx(binding.tvPhotoWarning.context, 4f))
                            makeGone(binding.btAction)
                            makeVisible(binding.btSelect)
                            binding.btSelect.setBackgroundResource(R.drawable.bt_blue_rounded_normal)
                            binding.btSelect.setTextColor(Color.WHITE)
                        }
                        // Analytics fire only when both flags are true. Of the shown callers, only
                        // refreshPhoto passes that pair, so only a newly picked photo is reported.
                        if (logFailed && verifyNewFace) {
                            analyzerTool?.logEvent(
                                Registering.SelectedIncorrectProfilePhoto.value,
                                mapOf("value" to "no faces")
                            )
                        }
                    }
                    // Several faces take the same path as no face, but use the face2 texts and log
                    // "many faces".
                    faces.size > 1 -> {
                        binding.tvTitle.text = when {
                            step.slide.photoTitleError.isNullOrBlank() -> {
                            step.slide.title
                        }
                            else -> {
                                step.slide.photoTitleError
                            }
                        }

                        if (this@RegisteringPhotoSlideView.isGroup2) {
                            showComparisonViews()
                            binding.tvFaceTitle.text = face2Title
                            binding.tvFaceText.text = face2Text
                        } else {
                            showNormalViews()
                            binding.tvPhotoWarning.setTextColor(ContextCompat.getColor(binding.tvPhotoWarning.context, R.color.paleRed))
                            binding.tvPhotoWarning.typeface = FontsManager.getInstance().getTypeface("basis-grotesque-bold-pro.otf")
                            binding.tvPhotoWarning.text = face2
                            makeVisible(binding.tvPhotoWarning)
                            binding.ivPhoto.setBorderColor(ContextCompat.getColor(binding.tvPhotoWarning.context, R.color.paleRed))
                            binding.ivPhoto.setBorderWidth(UiUtils2.dpToPx(binding.tvPhotoWarning.context, 4f))
                            makeGone(binding.btAction)
                            makeVisible(binding.btSelect)
                            binding.btSelect.setBackgroundResource(R.drawable.bt_blue_rounded_normal)
                            binding.btSelect.setTextColor(Color.WHITE)
                        }
                        if (logFailed && verifyNewFace) {
                            analyzerTool?.logEvent(
                                Registering.SelectedIncorrectProfilePhoto.value,
                                mapOf("value" to "many faces")
                            )
                        }
                    }
                    else -> {
                        // Exactly one face always switches to the normal layout, even in
                        // comparison mode. Verification runs before the title and success text are
                        // set, so a success text set below can replace a synchronous mismatch
                        // warning.
                        showNormalViews()
                        if (logFailed && verifyNewFace) {
                            analyzerTool?.logEvent(Registering.SelectedCorrectProfilePhoto)
                        }
                        checkFaceVerificationSettings(verifyNewFace)


                        binding.tvTitle.text = when {
                            step.slide.photoTitleSuccess.isNullOrBlank() -> {
                                step.slide.title
                            }
                            else -> {
                                // A non-blank success title also hides the photo tips button. An
                                // empty one keeps the tips visible.
                                makeGone(binding.btActionSecondary)
                                step.slide.photoTitleSuccess
                            }
                        }

                        val faceVerificationSettings = faceVerificationSettings
                        // The success text appears only where checkFaceVerificationSettings shows
                        // no mismatch warning: no settings, no biometry collected, or a face
                        // already matched. It also hides the select button.
                        if ((faceVerificationSettings == null
                                    || !faceVerificationSettings.biometryCollected
                                    || faceVerificationSettings.faceMatched)
                            && step.slide.photoTextSuccess.isNullOrBlank().not()) {
                            binding.tvPhotoWarning.text = step.slide.photoTextSuccess
                            binding.tvPhotoWarning.setTextColor(
                                ContextCompat.getColor(
                                binding.tvPhotoWarning.context, R.color.blueGrey))
                            binding.tvPhotoWarning.typeface = FontsManager.getInstance().getTypeface("basis-grotesque-regular-pro.otf")
                            makeVisible(binding.tvPhotoWarning)
                            makeGone(binding.btSelect)
                        }
                    }
                }
            }
        }
    }

    // clear photo error
    private fun clearPhotoError() {
        // This resets every error style that findFace and the mismatch branch apply. Both buttons
        // become visible, and select turns back into a plain primary-coloured text button with no
        // background.
        makeGone(binding.tvPhotoWarning)
        binding.ivPhoto.setBorderColor(Color.TRANSPARENT)
        binding.ivPhoto.setBorderWidth(UiUtils2.dpToPx(binding.tvPhotoWarning.context, 0f))
        makeVisible(binding.btAction)
        makeVisible(binding.btSelect)
        binding.btSelect.setBackgroundResource(0)
        binding.btSelect.setTextColor(ContextCompat.getColor(binding.btSelect.context, R.color.colorPrimary))
    }

    /**
     * The action button is disabled for the whole upload so the same photo is not submitted twice.
     * endUpload must be called to enable it again.
     */
    fun startUpload(path: String) {
        binding.btAction.isEnabled = false
        binding.pbLoading.visibility = View.VISIBLE
    }

    fun endUpload() {
        binding.btAction.isEnabled = true
        binding.pbLoading.visibility = View.GONE
    }

    /**
     * Values outside 0 to 100 are clamped by the progress bar.
     */
    fun progressUpload(percentage: Int) {
        binding.pbLoading.progress = percentage
    }

    /**
     * The new path is written into the shared step, so later reads of step.photoUrl see it. The
     * image fills both the normal and the comparison photo views. Detection then runs with both
     * flags true, which enables analytics and Facetec registration.
     */
    override fun refreshPhoto(path: String, isCurrent: Boolean) {
        step.photoUrl = path
        loadBitmap(binding.ivPhoto, step.photoUrl, object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                binding.ivPhoto.setImageBitmap(resource)
                binding.ivPhotoNo.setImageBitmap(resource)
                binding.ivPhotoNo.setBorderColor(ContextCompat.getColor(binding.ivPhotoNo.context, R.color.paleRed))
                binding.ivPhotoNo.setBorderWidth(UiUtils2.dpToPx(binding.ivPhotoNo.context, 2f))
                findFace(resource, true, true)
            }
            override fun onLoadFailed(errorDrawable: Drawable?) {
            }
            override fun onLoadCleared(errorDrawable: Drawable?) {}
        })
    }
}
