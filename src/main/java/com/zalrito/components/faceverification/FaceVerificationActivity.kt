/*
 * Control runs from onCreate to startCamera, through the permission request when needed, to
 * takeSelfie and the camera result callback. That callback calls checkSelfie, which counts faces,
 * uploads the selfie and reports the outcome. selfiePath is the state these steps share:
 * takeSelfie sets it, the camera callback reads it, and it is saved and restored across
 * recreation. The warning text and the permission alert's text come from intent extras set by
 * newInstance. A failed upload or report leaves the screen open with no message.
 */
package com.zalrito.components.faceverification

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.zalrito.components.facetec.domain.usecases.FaceVerificationRegistrationUseCase
import com.zalrito.components.facetec.domain.usecases.UploadFaceVerificationSelfieUseCase
import com.zalrito.databinding.ActivityFaceVerificationBinding
import com.zalrito.facedetection.FaceDetectionService
import com.zalrito.fragment.profile.CameraIntentLifecycleObserver
import com.zalrito.shared.Result
import com.zalrito.shared.extensions.view.loadImage
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * The photo verification used when FaceTec and the liveness check are not available: the user
 * takes a selfie, which must show exactly one face; it is uploaded and the server is told the
 * outcome. Finishes with RESULT_OK once the server accepts it.
 */
class FaceVerificationActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFaceVerificationBinding
    private lateinit var camera: CameraIntentLifecycleObserver
    /**
     * The file the camera writes to; it must survive recreation because the camera app runs
     * outside this activity.
     */
    private var selfiePath: String? = null

    private val faceDetectionService: FaceDetectionService by inject()
    private val uploadSelfieUseCase: UploadFaceVerificationSelfieUseCase by inject()
    private val faceVerificationRegistrationUseCase: FaceVerificationRegistrationUseCase by inject()

    /**
     * Registered as a field so it exists before the activity starts; a refusal shows the access
     * alert.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) takeSelfie() else showAccessAlert()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored first, so the camera callback can find the file after a recreation.
        selfiePath = savedInstanceState?.getString(KEY_SELFIE_PATH)
        binding = ActivityFaceVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.ivSourcePhoto.loadImage(intent.getStringExtra(EXTRA_PHOTO))
        binding.btCancel.setOnClickListener { finish() }
        binding.ibSwitchCamera.setOnClickListener { startCamera() }

        camera = CameraIntentLifecycleObserver(activityResultRegistry) { result ->
            val path = selfiePath
            // A cancelled capture does nothing; ibSwitchCamera starts the camera again.
            if (result.resultCode == Activity.RESULT_OK && path != null) {
                checkSelfie(path)
            }
        }
        // The camera opens by itself only on first creation, not after a recreation.
        if (savedInstanceState == null) {
            startCamera()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_SELFIE_PATH, selfiePath)
    }

    private fun startCamera() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            takeSelfie()
        } else {
            cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    private fun takeSelfie() {
        // The path is kept before the camera returns, since the result callback reads it from
        // selfiePath.
        selfiePath = camera.start(this)
    }

    private fun showAccessAlert() {
        AlertDialog.Builder(this)
            .setTitle(intent.getStringExtra(EXTRA_ALERT_TITLE))
            .setMessage(intent.getStringExtra(EXTRA_ALERT_TEXT))
            .setPositiveButton(intent.getStringExtra(EXTRA_ALERT_BUTTON)) { dialog, _ ->
                dialog.dismiss()
                // Asks again; a new refusal comes back to showAccessAlert, so the alert repeats
                // until the user cancels or grants access.
                cameraPermission.launch(Manifest.permission.CAMERA)
            }
            .setNegativeButton(intent.getStringExtra(EXTRA_ALERT_CANCEL)) { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .show()
    }

    /**
     * A selfie with no face or with several faces is refused with the warning; one face goes to
     * the server.
     */
    private fun checkSelfie(path: String) {
        // A file that can't be decoded ends the check with no message.
        val bitmap = BitmapFactory.decodeFile(path) ?: return
        binding.ivResult.setImageBitmap(bitmap)
        faceDetectionService.findFaces(bitmap) { count, _ ->
            if (count != 1) {
                // No face clears the warning to an empty text; more than one face shows the
                // many-faces message.
                binding.tvWarning.text = if (count > 1) intent.getStringExtra(EXTRA_ERROR_MANY_FACES) else ""
                return@findFaces
            }
            val bytes = ByteArrayOutputStream().also {
                // The selfie is re-encoded as JPEG at quality 80 before upload.
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, it)
            }.toByteArray()
            // The file is deleted only once its bytes are in memory; a refused selfie keeps its
            // file.
            File(path).delete()
            lifecycleScope.launch {
                // NO_WRAP keeps the Base64 text on one line; success is always true here.
                val uploaded = uploadSelfieUseCase(Base64.encodeToString(bytes, Base64.NO_WRAP), true)
                if (uploaded !is Result.Success) return@launch
                // The server is told the outcome only after the upload has succeeded.
                val verified = faceVerificationRegistrationUseCase(true)
                if (verified is Result.Success) {
                    // RESULT_OK is set only when both calls succeed.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    companion object {
        private const val EXTRA_PHOTO = "photo"
        private const val EXTRA_ERROR_MANY_FACES = "error-many-faces"
        private const val EXTRA_ALERT_TITLE = "alert-title"
        private const val EXTRA_ALERT_TEXT = "alert-text"
        private const val EXTRA_ALERT_BUTTON = "alert-button"
        private const val EXTRA_ALERT_CANCEL = "alert-cancel"
        /**
         * Key of selfiePath in the saved instance state.
         */
        private const val KEY_SELFIE_PATH = "selfie-path"

        /**
         * Builds the launch Intent with every text the screen shows; only the four alert strings
         * may be null.
         */
        @JvmStatic
        fun newInstance(
            context: Context,
            photo: String,
            errorManyFaces: String,
            alertTitle: String?,
            alertText: String?,
            alertButton: String?,
            alertCancel: String?
        ): Intent = Intent(context, FaceVerificationActivity::class.java)
            .putExtra(EXTRA_PHOTO, photo)
            .putExtra(EXTRA_ERROR_MANY_FACES, errorManyFaces)
            .putExtra(EXTRA_ALERT_TITLE, alertTitle)
            .putExtra(EXTRA_ALERT_TEXT, alertText)
            .putExtra(EXTRA_ALERT_BUTTON, alertButton)
            .putExtra(EXTRA_ALERT_CANCEL, alertCancel)
    }
}
