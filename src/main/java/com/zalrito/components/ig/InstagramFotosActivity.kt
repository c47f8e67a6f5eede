/*
 * Shows a three-column grid of photos loaded through InstagramFotosViewModel and returns the photo
 * the user picks to the caller as EXTRA_PHOTO with RESULT_OK. A tap either imports the photo by
 * id, or, when the session allows cropping, downloads it with Glide into a temporary JPEG, opens
 * the crop screen through CropIntentLifecycleObserver and passes the cropped file to the view
 * model's savePhoto, whose observer sets the result. The adapter is disabled while a crop is in
 * flight and re-enabled on the failure paths. Between onStart and onStop the activity listens on
 * EventBus and reloads the grid on OpenProfileEvent.
 */
package com.zalrito.components.ig

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.theartofdev.edmodo.cropper.CropImage
import com.zalrito.R
import com.zalrito.activity.WebviewActivity
import com.zalrito.adapter.FacebookPhotoAdapter
import com.zalrito.components.auth.BaseAuthActivity
import com.zalrito.components.splash.SplashAnimationFinishedEvent
import com.zalrito.databinding.AcIgPhotosBinding
import com.zalrito.fragment.profile.CropIntentLifecycleObserver
import com.zalrito.helper.AndroidBug5497Workaround
import com.zalrito.helper.FacebookPhotoItemDecorator
import com.zalrito.service.event.profile.OpenProfileEvent
import com.zalrito.shared.Status
import com.zalrito.shared.pojo.ICPhoto
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class InstagramFotosActivity : BaseAuthActivity(), FacebookPhotoAdapter.FacebookPhotoClickListener {

    private val fotosViewModel: InstagramFotosViewModel by viewModels()

    private lateinit var binding: AcIgPhotosBinding
    private val fotos: ArrayList<ICPhoto> = arrayListOf()
    private lateinit var photosAdapter: FacebookPhotoAdapter
    /**
     * Read from EXTRA_MAIN in onCreate and passed unchanged to both importPhoto and savePhoto; a
     * missing extra counts as true.
     */
    private var setAsMain = true

    /*
     * Crop
     */
    private var photoToCrop: ICPhoto? = null
    /**
     * Temporary file that holds the downloaded bitmap for the cropper; it is deleted and nulled
     * once the crop result comes back.
     */
    private var fileToCrop: File? = null

    /**
     * Bound to the main looper, so loadingRunnable changes the progress view on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        private const val EXTRA_MAIN = "extra-main"
        const val EXTRA_PHOTO = "extra-photo"

        fun newInstance(context: Context, setAsMain: Boolean): Intent {
            return Intent(context, InstagramFotosActivity::class.java).apply {
                putExtra(EXTRA_MAIN, setAsMain)
            }
        }
    }

    /**
     * The spinner only appears if hideLoader has not cancelled this runnable within showLoader's
     * 1000 ms delay, so fast loads never flash it.
     */
    private val loadingRunnable = Runnable {
        binding.pbLoading.visibility = View.VISIBLE
    }

    private lateinit var startCropForResult: CropIntentLifecycleObserver

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        UiUtils.makeStatusBarTransparent(this)
        UiUtils.makeStatusBarTextDark(this)
        binding = AcIgPhotosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AndroidBug5497Workaround.assistActivity(this)

        // On SUCCESS, re-enables taps and closes with the saved photo as the result. On ERROR,
        // closes without setting a result. Any other status is ignored.
        fotosViewModel.savePhoto.observe(this) { event ->
            event?.let {
                when (it.status) {
                    Status.SUCCESS -> {
                        photosAdapter.setEnabled(true)
                        val returnIntent = Intent()
                        returnIntent.putExtra(EXTRA_PHOTO, it.data)
                        setResult(Activity.RESULT_OK, returnIntent)
                        onBackPressed()
                    }
                    Status.ERROR -> onBackPressed()
                    else -> {
                    }
                }
            }
        }

        setAsMain = intent.getBooleanExtra(EXTRA_MAIN, true)

        // On an OK result with data, saves the file at the cropped URI's path. Otherwise it
        // re-enables the grid. In both cases it then deletes the temporary source file.
        startCropForResult = CropIntentLifecycleObserver(activityResultRegistry) {
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                val result = CropImage.getActivityResult(it.data)
                result?.uri?.path?.let { path ->
                    savePhoto(File(path))
                }
            } else {
                photosAdapter.setEnabled(true)
            }
            fileToCrop?.apply {
                if (exists()) {
                    delete()
                    fileToCrop = null
                }
            }
            fotos.forEach {
                // Hides the v_observer view of the grid item tagged with photoToCrop, if that item
                // is currently attached.
                binding.rvPhotos.findViewWithTag<View>(photoToCrop)?.findViewById<View>(R.id.v_observer)?.visibility = View.GONE
            }
        }

        // Toolbar
        binding.layoutBackToolbar.root.let { toolbar ->
            val statusHeight = UiUtils.getStatusBarHeight(toolbar.context)
            // Content is laid out under the status bar, so the container grows by the status bar
            // height while each child keeps the plain height and is pushed down by a matching top
            // margin. For example, a 56 px toolbar with a 24 px status bar gives an 80 px
            // container whose children start 24 px down.
            val height = toolbar.context.resources.getDimensionPixelSize(R.dimen.v4_toolbar_height_clean)
            // The cast requires the toolbar's parent to be a LinearLayout and throws otherwise.
            val params = toolbar.layoutParams as LinearLayout.LayoutParams
            params.height = height + statusHeight
            toolbar.children.forEach {
                it.layoutParams?.apply {
                    this.height = height
                }
                (it.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = statusHeight
                }
            }
            toolbar.layoutParams = params
            UiUtils.applyElevationWithLightBottomShadow(toolbar)
        }

        binding.layoutBackToolbar.ibBack.setOnClickListener { onBackPressed() }
        binding.layoutOverlay.root.visibility = View.GONE

        binding.layoutBackToolbar.root.title = ""
        binding.layoutBackToolbar.tvTitle.text = ""

        binding.vgReconnect.btRetry.setOnClickListener {
            binding.vgReconnect.root.visibility = View.GONE
            loadInstagramPhotos()
        }

        // The column count matches the span count of 3 given to FacebookPhotoItemDecorator, which
        // keeps the spacing even.
        val gridLayoutManager = GridLayoutManager(this, 3)
        binding.rvPhotos.layoutManager = gridLayoutManager
        binding.rvPhotos.setHasFixedSize(true)
        binding.rvPhotos.addItemDecoration(FacebookPhotoItemDecorator(3, resources.getDimensionPixelSize(R.dimen.general_margin)))

        loadInstagramPhotos()
        onEvent(SplashAnimationFinishedEvent())
    }

    override fun onStart() {
        super.onStart()
        // onStart can run many times, and EventBus throws when the same subscriber registers
        // twice, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun loadInstagramPhotos() {
        showLoader()
        // A null response shows the reconnect panel, whose retry button calls this method again. A
        // non-null response replaces the list, builds a new adapter, and opens response.action in
        // a web view when it is present.
        fotosViewModel.loadPhotos().observe(this) { response ->
            hideLoader()
            if (response != null) {
                binding.layoutBackToolbar.tvTitle.text = response.title
                fotos.clear()
                // If photos is null, the grid is left empty.
                fotos.addAll(response.photos ?: emptyList())
                photosAdapter = FacebookPhotoAdapter(this, fotos, true)
                binding.rvPhotos.adapter = photosAdapter

                response.action?.let { action ->
                    openAction(action)
                }
            } else {
                binding.vgReconnect.root.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The web view receives the action string under the "url" extra.
     */
    private fun openAction(action: String) {
        val intent = Intent(this, WebviewActivity::class.java)
        intent.putExtra("url", action)
        startActivity(intent)
    }

    private fun showLoader() {
        handler.apply {
            // Removing the pending runnable before posting it restarts the delay, so repeated
            // calls leave only one runnable pending.
            removeCallbacks(loadingRunnable)
            postDelayed(loadingRunnable, 1000L)
        }
    }

    /**
     * Cancels a pending spinner and hides it if it is already visible.
     */
    private fun hideLoader() {
        handler.removeCallbacks(loadingRunnable)
        binding.pbLoading.visibility = View.GONE
    }

    private fun cropPhoto(photo: ICPhoto?) {
        // A null photo is ignored.
        if (photo != null) {
            try {
                // Blocks further taps until the crop finishes or fails.
                photosAdapter.setEnabled(false)
                photoToCrop = photo
                fileToCrop = UiUtils.createImageFile(this)
                // The Glide target is tied to this activity. If the load is cleared or fails, taps
                // are re-enabled.
                Glide.with(this).asBitmap().load(photo.photo).into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {
                        photosAdapter.setEnabled(true)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        photosAdapter.setEnabled(true)
                    }

                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                        try {
                            // Writes the bitmap as a JPEG at quality 90 into fileToCrop and then
                            // starts the cropper on that file's URI.
                            val out = FileOutputStream(fileToCrop)
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
                            out.flush()
                            out.close()

                            startCropForResult.start(this@InstagramFotosActivity, Uri.fromFile(fileToCrop))
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Any error while writing or launching re-enables taps, so the grid is
                            // not left locked.
                            photosAdapter.setEnabled(true)
                        }
                    }

                })
            } catch (e: IOException) {
                // Catches failures from createImageFile, which runs before any download starts.
                e.printStackTrace()
                photosAdapter.setEnabled(true)
            }

        }
    }

    override fun onFacebookPhotoClicked(photo: ICPhoto?) {
        if (photo != null) {
            val id = photo.id

            val session = ICSessionStorage.getInstance().session
            // Cropping is used only when a session exists and allows it. Otherwise the photo is
            // imported by its id as a string, and whatever importPhoto emits is returned as
            // EXTRA_PHOTO.
            if (session != null && session.allowCrop()) {
                cropPhoto(photo)
            } else {
                fotosViewModel.importPhoto(id.toString(), setAsMain).observe(this) {
                    val returnIntent = Intent()
                    returnIntent.putExtra(EXTRA_PHOTO, it)
                    setResult(Activity.RESULT_OK, returnIntent)
                    onBackPressed()
                }
            }
        }
    }

    private fun savePhoto(file: File) {
        // The outcome arrives through the savePhoto observer set up in onCreate, not through a
        // return value.
        fotosViewModel.savePhoto(file, setAsMain)
    }

    /**
     * Delivered only while registered, between onStart and onStop. It reloads the grid and builds
     * a new adapter.
     */
    @Subscribe
    fun onEvent(event: OpenProfileEvent) {
        loadInstagramPhotos()
    }
}
