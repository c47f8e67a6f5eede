/*
 * Shows a registration step where the user picks a profile photo from a server-provided grid or
 * uploads a new one, and warns when the chosen image has no face or several faces. onViewCreated
 * builds a face detector and shows the slide passed in the arguments. It then fetches the photos,
 * whose response replaces the slide, fills a two-column grid and runs the face check on the
 * current photo. Tapping past the last photo runs the storage permission flow and then an image
 * picker (request codes 601 and 435), and the picked file is uploaded as multipart while a
 * progress bar fills. Tapping an existing photo selects it, checks it for faces and imports it by
 * id.
 */
package com.zalrito.fragment.intro

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.face.FaceDetector
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import com.zalrito.R
import com.zalrito.activity.BaseAPIActivity
import com.zalrito.activity.auth.BaseAuthActivity
import com.zalrito.activity.auth.IntroActivity
import com.zalrito.components.registerslider.foto.RegisteringSliderPhotosAdapter
import com.zalrito.components.registerslider.foto.SliderPhotoAdapterListener
import com.zalrito.fragment.BaseFragment
import com.zalrito.helper.PhotoItemDecorator
import com.zalrito.service.callback.ICSimpleKotlin2ServiceCallback
import com.zalrito.service.callback.ICSimpleKotlin3ServiceCallback
import com.zalrito.shared.pojo.ICPhoto
import com.zalrito.shared.pojo.ICPhotos
import com.zalrito.shared.pojo.RegisteringSlide
import com.zalrito.shared.service.ProgressRequestBody
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils
import com.zalrito.view.WaveView
import com.zalrito.widget.ICBoldButton
import com.zalrito.widget.NKBoldTextView

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import okhttp3.MultipartBody

/**
 * Registers as the adapter's SliderPhotoAdapterListener, so taps on grid tiles arrive through
 * onItemClick.
 */
class Photo2Fragment : BaseFragment(), SliderPhotoAdapterListener {

    /**
     * Starts as the slide from the arguments, then is overwritten by the "photo_edit" slide of the
     * getPhotos response, which may be null and then hides the action button.
     */
    private var slide: RegisteringSlide? = null

    /**
     * Positions at or beyond this list's size are treated by onItemClick as the add tile rather
     * than a photo.
     */
    private var photos: ArrayList<ICPhoto> = arrayListOf()
    private var photosAdapter: RegisteringSliderPhotosAdapter? = null

    private var labels: HashMap<String, String>? = null

    /**
     * Warning texts from the server that findFace shows for zero faces (face0) and for more than
     * one face (face2).
     */
    private var face0: String? = null
    private var face2: String? = null

    /**
     * Built in onViewCreated and released in onDestroyView, so it must not be used outside the
     * view's lifetime.
     */
    private lateinit var faceDetector: FaceDetector

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fr_photo, container, false)

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        // Tracking is off and no landmarks are requested, so each detect call only finds faces in
        // a single still frame.
        faceDetector = FaceDetector.Builder(context).setTrackingEnabled(false).setLandmarkType(FaceDetector.NO_LANDMARKS).build()

        (lifecycleActivity as? BaseAPIActivity)?.let { mService = it.service }

        val session = ICSessionStorage.getInstance().session

        // The wave is set up only when a session, a user and a curve are all present.
        session?.user?.curve?.let { findViewById<WaveView>(R.id.v_wave).setupWith(it) }

        // Sizes the v_extra spacer to the status bar height. The cast requires a RelativeLayout
        // parent, or it throws ClassCastException.
        val extraLayoutParams = findViewById<View>(R.id.v_extra).layoutParams as RelativeLayout.LayoutParams
        extraLayoutParams.height = UiUtils.getStatusBarHeight(context)
        findViewById<View>(R.id.v_extra).layoutParams = extraLayoutParams

        // Determinate 0–100 bar kept invisible through alpha 0 until savePhoto starts an upload.
        findViewById<ProgressBar>(R.id.pb_uploading).max = 100
        findViewById<ProgressBar>(R.id.pb_uploading).progress = 0
        findViewById<ProgressBar>(R.id.pb_uploading).isIndeterminate = false
        findViewById<ProgressBar>(R.id.pb_uploading).alpha = 0f

        // Populated from the arguments first, so the title appears before the network reply
        // arrives.
        slide = arguments?.getParcelable(ARG_SLIDE)
        populateSlide()

        findViewById<ICBoldButton>(R.id.bt_action).setOnClickListener {
            lifecycleActivity?.onBackPressed()
        }

        findViewById<RecyclerView>(R.id.rv_photos).setHasFixedSize(true)
        // The decorator's 2 matches the GridLayoutManager span count below, so the spacing lines
        // up with the columns.
        findViewById<RecyclerView>(R.id.rv_photos).addItemDecoration(PhotoItemDecorator(2, resources.getDimensionPixelSize(R.dimen.general_margin), true))
        findViewById<RecyclerView>(R.id.rv_photos).layoutManager = GridLayoutManager(lifecycleActivity, 2)

        // The reply can arrive after the view is gone, so the rv_photos null check guards the grid
        // setup.
        performApiCall(mService.getPhotos(), object : ICSimpleKotlin2ServiceCallback<ICPhotos>() {
            override fun successResponse(response: ICPhotos?) {
                response?.let {
                    face0 = it.face_0
                    face2 = it.face_2
                    labels = it.labels

                    slide = it.slides?.get("photo_edit")
                    populateSlide()

                    it.photos?.let {
                        photos.addAll(it)
                    }

                    if (findViewById<RecyclerView>(R.id.rv_photos) != null) {
                        // The adapter shares the photos list, so the appended items are the ones
                        // it shows.
                        photosAdapter = RegisteringSliderPhotosAdapter(photos, this@Photo2Fragment, slide?.upload)
                        photosAdapter?.setSelectedPhoto(it.photo)
                        // Checks the current photo right away so the warning matches it. A missing
                        // photo becomes an empty path.
                        checkPhoto(it.photo ?: "")

                        findViewById<RecyclerView>(R.id.rv_photos).adapter = photosAdapter
                    }
                }
            }
        })
    }

    private fun populateSlide() {
        // Also called from the async getPhotos callback, which may arrive after the fragment is
        // detached or its view destroyed.
        if (!isAdded || view == null) {
            return
        }

        if (slide != null) {
            findViewById<ICBoldButton>(R.id.bt_action).visibility = View.VISIBLE
            findViewById<NKBoldTextView>(R.id.tv_title).text = slide?.title

            findViewById<ICBoldButton>(R.id.bt_action).text = slide?.submit
        } else {
            findViewById<NKBoldTextView>(R.id.tv_title).text = ""
            findViewById<ICBoldButton>(R.id.bt_action).visibility = View.GONE
        }
    }

    /**
     * With 3 photos, positions 0–2 select photos[0..2] and position 3, the extra tile, calls
     * addPhoto.
     */
    override fun onItemClick(position: Int) {
        if (position >= photos.size) {
            addPhoto()

        } else {
            val photo = photos[position]
            // Selection and the face check happen locally before the import request, whose
            // response is ignored.
            photosAdapter?.setSelectedPhoto(photo.photoBig)

            checkPhoto(photo.photoBig)

            performApiCall(mService.importPhoto(photo.id, 1), object : ICSimpleKotlin2ServiceCallback<ICPhotos>() {

                override fun successResponse(response: ICPhotos?) {
                }
            })
        }
    }

    /**
     * The image loads asynchronously. Failure and cancellation do nothing, so the warning keeps
     * its last state.
     */
    private fun checkPhoto(path: String) {
        //Start Face analyzing
        ImageLoader.getInstance().loadImage(path, object : ImageLoadingListener {

            override fun onLoadingStarted(imageUri: String?, view: View?) {}
            override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {}
            override fun onLoadingCancelled(imageUri: String?, view: View?) {}
            override fun onLoadingComplete(path: String?, view: View?, bmp: Bitmap?) {
                findFace(bmp)
            }
        })
    }

    /**
     * A null bitmap, a detached fragment or view or a non-operational detector all leave the warning
     * unchanged. Exactly one face hides it, zero shows face0 and two or more show face2.
     */
    private fun findFace(loadedImage: Bitmap?) {
        loadedImage?.let {
            if (!isAdded || view == null) {
                return
            }

            if (faceDetector.isOperational) {
                val frame = Frame.Builder().setBitmap(it).build()
                val faces = faceDetector.detect(frame)

                when {
                    faces.size() == 0 -> {
                        findViewById<NKBoldTextView>(R.id.tv_warning).text = face0
                        findViewById<NKBoldTextView>(R.id.tv_warning).visibility = View.VISIBLE
                    }

                    faces.size() > 1 -> {
                        findViewById<NKBoldTextView>(R.id.tv_warning).text = face2
                        findViewById<NKBoldTextView>(R.id.tv_warning).visibility = View.VISIBLE
                    }

                    else -> findViewById<NKBoldTextView>(R.id.tv_warning).visibility = View.GONE
                }
            }
        }
    }

    /**
     * Reached once storage access is granted or not needed. It returns early if the fragment is
     * detached.
     */
    private fun choosePhotoAfterPermissionCheck() {
        if (lifecycleActivity == null) {
            return
        }

        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        try {
            // 435: request code for the picked photo
            startActivityForResult(Intent.createChooser(intent, slide?.upload ?: ""), 435)
        } catch (ex: Exception) {
            // Covers startActivityForResult throwing, for example ActivityNotFoundException when
            // no app handles the pick intent.
            showWarning(getString(R.string.system_no_photo_apps))
        }
    }

    private fun addPhoto() {
        lifecycleActivity?.let {
            // Runtime permission is checked only above API 22. Older versions go straight to the
            // picker.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                val hasPermissionSD = ContextCompat.checkSelfPermission(it,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                if (hasPermissionSD != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(it,
                                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        // The rationale dialog explains, then requests the permission.
                        AlertDialog.Builder(it)
                                .setTitle(R.string.system_permission_title)
                                .setMessage(R.string.system_photo_access)
                                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                                    dialog.dismiss()
                                    requestPermissions(
                                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 601)
                                }
                                .create()
                                .show()
                    } else {
                        // 601: request code for the storage permission
                        requestPermissions(
                                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 601)
                    }

                    // Stops without opening the picker. onRequestPermissionsResult resumes the
                    // flow once access is granted.
                    return
                }

            }

            choosePhotoAfterPermissionCheck()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 0 equals PackageManager.PERMISSION_GRANTED. A denial or an empty result does nothing.
        if (requestCode == 601 && grantResults.isNotEmpty() && grantResults[0] == 0) {
            choosePhotoAfterPermissionCheck()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every result, including cancelled picks, before the request code is checked.
        if (lifecycleActivity is IntroActivity) {
            (lifecycleActivity as IntroActivity).resetPaused()
        }

        // Only a successful pick with a URI leads to an upload.
        if (requestCode == 435 && resultCode == Activity.RESULT_OK && data != null && data.data != null) {
            val uri = data.data
            try {
                // The !! throws when no file path can be resolved. The catch then only prints the
                // trace, and nothing is uploaded.
                val path = BaseAuthActivity.getPathFromURI(lifecycleActivity, uri)
                savePhoto(File(path!!))

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun savePhoto(file: File) {
        // Resets the bar and makes it visible before the request starts.
        findViewById<ProgressBar>(R.id.pb_uploading).progress = 0
        findViewById<ProgressBar>(R.id.pb_uploading).alpha = 1f

        // Upload percentages drive the bar, and both error and finish fade it out over 300 ms.
        // Every callback null-checks the bar because the view may be destroyed mid-upload.
        val fileBody = ProgressRequestBody(file, object : ProgressRequestBody.UploadCallbacks {

            override fun onProgressUpdate(percentage: Int) {
                if (findViewById<ProgressBar>(R.id.pb_uploading) != null) {
                    findViewById<ProgressBar>(R.id.pb_uploading).progress = percentage
                }
            }

            override fun onError(message: String) {
                Log.d("PROGRESS", "onError $message")
                if (findViewById<ProgressBar>(R.id.pb_uploading) != null) {

                    ObjectAnimator.ofFloat(findViewById<ProgressBar>(R.id.pb_uploading), "alpha", 0f)
                            .setDuration(300L)
                            .start()
                }
            }

            override fun onFinish() {
                if (findViewById<ProgressBar>(R.id.pb_uploading) != null) {
                    ObjectAnimator.ofFloat(findViewById<ProgressBar>(R.id.pb_uploading), "alpha", 0f)
                            .setDuration(300L)
                            .start()
                }
            }
        })

        // Sends the file under the form field "upload" with its own file name.
        val fileToUpload = MultipartBody.Part.createFormData("upload", file.name, fileBody)

        performApiCall(mService.savePhoto(1, fileToUpload), savePhotoCallback)
    }

    /**
     * The success handler clears the progress and navigates back only when the server returned a
     * photo.
     */
    private val savePhotoCallback = object : ICSimpleKotlin3ServiceCallback<ICPhoto>() {
        override fun successResponse(response: ICPhoto?) {
            if (findViewById<ProgressBar>(R.id.pb_uploading) != null) {
                findViewById<ProgressBar>(R.id.pb_uploading).progress = 0
            }

            if (response != null) {
                lifecycleActivity?.onBackPressed()
            }
        }
    }

    // Looks up a child of the fragment's root view; null once the view is destroyed
    private fun <T : View> findViewById(id: Int): T = view?.findViewById<T>(id) as T

    /**
     * Releases the detector before the view goes away. After this, findFace must not run, and its
     * isAdded and view checks cover late image loads.
     */
    override fun onDestroyView() {
        faceDetector.release()
        super.onDestroyView()
    }

    /**
     * No tab bar on this screen.
     */
    override fun hasTabbar(): Boolean = false

    companion object {
        private const val ARG_SLIDE = "arg-slide"

        /**
         * A null slide leaves the fragment without arguments, so onViewCreated reads null and
         * hides the action button until getPhotos replies.
         */
        fun newInstance(slide: RegisteringSlide?): Photo2Fragment {
            val fragment = Photo2Fragment()

            if (slide != null) {
                val args = Bundle()
                args.putParcelable(ARG_SLIDE, slide)
                fragment.arguments = args
            }

            return fragment
        }
    }
}
