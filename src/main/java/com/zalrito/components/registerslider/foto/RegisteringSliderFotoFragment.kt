/*
 * Lets the user pick a photo on a registration slide, either one of up to five existing photos
 * shown in a two-column grid or a new one from the gallery, camera, Instagram or Facebook. Tapping
 * an existing photo imports it through the API. The add tile opens an action sheet whose button
 * clicks come back over EventBus and start one of the activity-result observers created in
 * onCreate. Gallery and camera files may go through a crop step before savePhoto uploads them with
 * a progress bar. Every successful pick posts RefreshSliderPhotoEvent and navigates back.
 */
package com.zalrito.components.registerslider.foto

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.theartofdev.edmodo.cropper.CropImage
import com.zalrito.R
import com.zalrito.activity.BaseAPIActivity
import com.zalrito.activity.auth.BaseAuthActivity
import com.zalrito.activity.auth.FacebookPhotosActivity
import com.zalrito.activity.auth.IntroActivity
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.profiletab.editor.ActionSheetPopup
import com.zalrito.fragment.BaseFragment
import com.zalrito.fragment.profile.CameraIntentLifecycleObserver
import com.zalrito.fragment.profile.ChoosePhotoLifecycleObserver
import com.zalrito.fragment.profile.CropIntentLifecycleObserver
import com.zalrito.fragment.profile.ExternalStoragePermissionLifecycleObserver
import com.zalrito.fragment.profile.FacebookPhotosIntentLifecycleObserver
import com.zalrito.fragment.profile.InstagramPhotosIntentLifecycleObserver
import com.zalrito.fragment.profile.WriteExternalStoragePermissionLifecycleObserver
import com.zalrito.helper.PhotoItemDecorator
import com.zalrito.service.callback.ICSimpleKotlin2ServiceCallback
import com.zalrito.service.callback.ICSimpleKotlin3ServiceCallback
import com.zalrito.service.event.ActionSheetItemClickedEvent
import com.zalrito.shared.pojo.ICPhoto
import com.zalrito.shared.pojo.ICPhotos
import com.zalrito.shared.pojo.RegisteringSlide
import com.zalrito.shared.service.ProgressRequestBody
import com.zalrito.shared.storage.ICSessionStorage
import com.zalrito.utils.UiUtils
import com.zalrito.utils.UiUtils2
import java.io.File
import java.util.ArrayList
import kotlinx.android.synthetic.main.fr_registering_slider_foto.*
import kotlinx.android.synthetic.main.fr_registering_slider_foto.view.*
import okhttp3.MultipartBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject

/**
 * Implements SliderPhotoAdapterListener so the grid adapter reports taps to onItemClick.
 */
class RegisteringSliderFotoFragment : BaseFragment(), SliderPhotoAdapterListener {

	companion object {

		private const val ARG_SLIDE = "arg-slide"

		/**
		 * Arguments are only attached when slide is non-null; without them the title and action
		 * label end up null in onViewCreated.
		 */
		fun newInstance(slide: RegisteringSlide?): RegisteringSliderFotoFragment {
			val fragment = RegisteringSliderFotoFragment()
			slide?.let {  slide ->
				val args = Bundle()
				args.putParcelable(ARG_SLIDE, slide)
				fragment.arguments = args
			}
			return fragment
		}
	}

	/**
	 * Read from the arguments in onViewCreated; it supplies the title, the back label and the
	 * upload value given to the adapter.
	 */
	private var slide: RegisteringSlide? = null
	/**
	 * Last getPhotos response, kept so addPhoto can pass its labels to the action sheet; while
	 * null the popup is shown without arguments.
	 */
	private var photosResponse: ICPhotos? = null

	/**
	 * The same list instance is handed to the adapter, so loadData clears and refills it in place,
	 * capped at five entries.
	 */
	private var photos = ArrayList<ICPhoto>()
	private var photosAdapter: RegisteringSliderPhotosAdapter? = null

	/**
	 * Path returned by the camera observer's start, read by the camera result callback; it is
	 * cleared only after a RESULT_OK result is handled.
	 */
	private var currentPhotoPath: String? = null

	private lateinit var externalStoragePermissionLifecycleObserver: ExternalStoragePermissionLifecycleObserver
	private lateinit var choosePhotoLifecycleObserver: ChoosePhotoLifecycleObserver
	private lateinit var startCameraForResult: CameraIntentLifecycleObserver
	private lateinit var writeExternalStoragePermissionLifecycleObserver: WriteExternalStoragePermissionLifecycleObserver
	private lateinit var startInstagramForResult: InstagramPhotosIntentLifecycleObserver
	private lateinit var startFacebookForResult: FacebookPhotosIntentLifecycleObserver
	private lateinit var startCropForResult: CropIntentLifecycleObserver

	private val analyzer : AnalyzerTool by inject()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Results for every launcher below are delivered through the host activity's registry, not
		// the fragment's own.
		val registry = requireActivity().activityResultRegistry
		choosePhotoLifecycleObserver = ChoosePhotoLifecycleObserver(registry, onActivityResult = { selectedUri: Uri? ->
			resetPausedIfRequired()
			selectedUri?.let { selectedUri ->
				try {
					// getPathFromURI may return null; the !! then throws, the catch below logs it
					// and the pick is dropped without feedback.
					val filePath = BaseAuthActivity.getPathFromURI(lifecycleActivity as Activity, selectedUri)
					val selectedFile = File(filePath!!)
					cropIfRequired(selectedFile)
					analyzer.logEvent(AnalyzerEventNames.Registering.UploadPhotoGallery)
				} catch (e: java.lang.Exception) {
					e.printStackTrace()
				}
			}
		})
		// Only the gallery observer is attached to the fragment lifecycle here.
		lifecycle.addObserver(choosePhotoLifecycleObserver)

		externalStoragePermissionLifecycleObserver = ExternalStoragePermissionLifecycleObserver(requireActivity().activityResultRegistry, onActivityResult = { allowed: Boolean ->
			resetPausedIfRequired()
			if (allowed) {
				// A denial does nothing, so the user has to tap Photos again to retry.
				choosePhotoAfterPermissionCheck()
			}
		})

		writeExternalStoragePermissionLifecycleObserver = WriteExternalStoragePermissionLifecycleObserver(requireActivity().activityResultRegistry, onActivityResult = { allowed: Boolean ->
			resetPausedIfRequired()
			if (allowed) {
				takePhotoAfterPermissionCheck()
			}
		})

		startCameraForResult = CameraIntentLifecycleObserver(requireActivity().activityResultRegistry, onActivityResult = { result: ActivityResult ->
			resetPausedIfRequired()
			if (result.resultCode == Activity.RESULT_OK && currentPhotoPath != null) {
				try {
					val selectedFile = File(currentPhotoPath!!)
					cropIfRequired(selectedFile)
					analyzer.logEvent(AnalyzerEventNames.Registering.UploadPhotoCamera)
				} catch (e: java.lang.Exception) {
					e.printStackTrace()
				}
				// Cleared even when cropping or uploading threw, so a later result cannot reuse a
				// stale file.
				currentPhotoPath = null
			}
		})

		startInstagramForResult = InstagramPhotosIntentLifecycleObserver(requireActivity().activityResultRegistry, onActivityResult = { result: ActivityResult ->
			resetPausedIfRequired()
			if (result.resultCode == Activity.RESULT_OK) {
				val data = result.data
				// Instagram returns its photo under "extra-photo", while Facebook below uses
				// "intent-photo".
				val photo = data?.getParcelableExtra<ICPhoto>("extra-photo")
				var reloaded = false
				if (photo != null) {
					analyzer.logEvent(AnalyzerEventNames.Registering.UploadPhotoInstagram)
					// The back stack is popped first and the photo goes straight to the activity;
					// when there is no photo or the host is not a BaseAuthActivity, the grid is
					// refetched instead.
					fragmentManager?.popBackStackImmediate()
					(lifecycleActivity as? BaseAuthActivity)?.let { activity ->
						activity.reloadRegisteringPhoto(photo)
						reloaded = true
					}
				}
				if (!reloaded) {
					loadData()
				}
			}
		})

		startFacebookForResult = FacebookPhotosIntentLifecycleObserver(requireActivity().activityResultRegistry, onActivityResult = { result: ActivityResult ->
			resetPausedIfRequired()
			if (result.resultCode == Activity.RESULT_OK) {
				val data = result.data
				val photo = data?.getParcelableExtra<ICPhoto>("intent-photo")
				var reloaded = false
				if (photo != null) {
					analyzer.logEvent(AnalyzerEventNames.Registering.UploadPhotoFacebook)
					fragmentManager?.popBackStackImmediate()
					(lifecycleActivity as? BaseAuthActivity)?.let { activity ->
						activity.reloadRegisteringPhoto(photo)
						reloaded = true
					}
				}
				if (!reloaded) {
					loadData()
				}
			}
		})

		startCropForResult = CropIntentLifecycleObserver(requireActivity().activityResultRegistry, onActivityResult = { result: ActivityResult ->
			(lifecycleActivity as? IntroActivity)?.resetPaused()
			if (result.resultCode == Activity.RESULT_OK && result.data != null) {
				// Extracts the cropper's result; a crop with no output uri uploads nothing.
				val out = CropImage.getActivityResult(result.data)
				out.uri?.let { uri ->
					savePhoto(File(uri.path))
				}
			}
		})
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fr_registering_slider_foto, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		if (this.lifecycleActivity is BaseAPIActivity) {
			// mService, which loadData, onItemClick and savePhoto call, is taken from the host
			// here.
			mService = (this.lifecycleActivity as BaseAPIActivity).getService()
		}

		// The wave is only set up when the session user has a curve.
		ICSessionStorage.getInstance().session?.user?.curve?.let { curve ->
			v_wave.setupWith(curve)
		}

		v_extra.apply {
			val params = layoutParams as RelativeLayout.LayoutParams
			// Height is status bar height plus general_margin plus 20dp; for example 63px + 48px +
			// 60px at density 3 gives 171px.
			params.height = UiUtils.getStatusBarHeight(this@RegisteringSliderFotoFragment.context) + context.resources.getDimensionPixelSize(R.dimen.general_margin) + UiUtils2.dpToPx(context, 20f).toInt()
			layoutParams = params
		}

		// Range 0..100 matches the percentage reported by ProgressRequestBody; the bar stays
		// invisible until savePhoto fades it in.
		pb_uploading.apply {
			max = 100
			progress = 0
			isIndeterminate = false
			alpha = 0f
		}

		slide = arguments?.getParcelable(ARG_SLIDE)

		// The action button only navigates back; its label comes from slide.back.
		bt_action.setOnClickListener {
			lifecycleActivity?.onBackPressed()
		}

		tv_title.text = slide?.title
		bt_action.text = slide?.back


		rv_photos.setHasFixedSize(true)
		// The decorator's span count of 2 has to match the GridLayoutManager's span count below.
		rv_photos.addItemDecoration(PhotoItemDecorator(2, resources.getDimensionPixelSize(R.dimen.general_margin), true))
		rv_photos.layoutManager = GridLayoutManager(lifecycleActivity, 2)

		// Runs before loadData so the layout is adjusted before the grid is filled.
		validateOldScreens()
		loadData()

		// The guard avoids a double registration if the view is recreated while the fragment
		// lives; unregistering happens only in onDestroy.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this)
		}

		analyzer.logEvent(AnalyzerEventNames.Registering.NavigateSelectPhoto)
	}

	override fun onDestroy() {
		super.onDestroy()
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this)
		}
	}

	override fun onItemClick(position: Int) {
		// With three photos, positions 0 to 2 import that photo and any position from 3 up opens
		// the add sheet.
		if (position >= photos.size) {
			addPhoto()
		} else {
			val clickedPhoto = photos[position]
			// On success with a non-null body the clicked photo is broadcast and the screen
			// closes; a null body leaves the user here.
			performApiCall(mService.importPhoto(clickedPhoto.id, 1), object : ICSimpleKotlin2ServiceCallback<ICPhotos?>() {
				override fun successResponse(photos: ICPhotos?) {
					if (photos != null) {
						EventBus.getDefault().post(RefreshSliderPhotoEvent(clickedPhoto))
						lifecycleActivity?.onBackPressed()
					}
				}
			})
		}
	}

	override fun hasTabbar(): Boolean {
		return false
	}

	//region new

	private fun cropIfRequired(selectedFile: File) {
		val session = ICSessionStorage.getInstance().session
		// Cropping runs only when a session exists and allows it; otherwise the picked file is
		// uploaded as is.
		if (session != null && session.allowCrop()) {
			val uri = Uri.fromFile(File(selectedFile.path))
			startCropForResult.start(requireActivity(), uri)
		} else {
			savePhoto(selectedFile)
		}
	}

	private fun resetPausedIfRequired() {
		if (lifecycleActivity is IntroActivity) {
			(lifecycleActivity as IntroActivity).resetPaused()
		}
	}

	private fun loadData() {
		// The list is cleared on every success, even with a null response, and the adapter is only
		// rebuilt while the view and rv_photos still exist.
		performApiCall(mService.getPhotos(), object : ICSimpleKotlin2ServiceCallback<ICPhotos?>() {
			override fun successResponse(photos: ICPhotos?) {
				photosResponse = photos
				this@RegisteringSliderFotoFragment.photos.clear()
				photos?.let { response ->
					view?.let { v ->
						v.rv_photos?.let {
							response.photos?.let { pg ->
								this@RegisteringSliderFotoFragment.photos.addAll(pg.take(5))
							}
							// A fresh adapter is created on each load, receiving the shared list,
							// this fragment as listener and slide?.upload.
							photosAdapter = RegisteringSliderPhotosAdapter(this@RegisteringSliderFotoFragment.photos, this@RegisteringSliderFotoFragment, slide?.upload)
							it.adapter = photosAdapter
						}
					}

				}
			}
		})
	}

	private fun validateOldScreens() {
		// Tighter layout for screens with a less tall aspect ratio
		val displayMetrics = rv_photos.context.resources.displayMetrics
		// For example 1080x1920 gives 0.5625, which is above 0.52 and gets the tighter layout,
		// while 1080x2340 gives about 0.46 and keeps the default.
		if (displayMetrics.widthPixels.toFloat() / displayMetrics.heightPixels > 0.52) {
			val margin = rv_photos.context.resources.getDimensionPixelSize(R.dimen.general_margin)

			vg_header.apply {
				val params = layoutParams
				// For example 1920 / 3.4 = 564.7, so the header becomes 564px tall.
				params.height = (displayMetrics.heightPixels.toFloat() / 3.4f).toInt()
				layoutParams = params
			}

			tv_title.apply {
				setLineSpacing(0f, 1.1f)
				setPadding(margin, margin, margin, margin)
			}

			rv_photos.apply {
				val params = layoutParams as ViewGroup.MarginLayoutParams
				params.leftMargin = 0
				params.rightMargin = 0
				layoutParams = params
			}

			bt_action.apply {
				val params = layoutParams as ViewGroup.MarginLayoutParams
				params.bottomMargin = margin
				params.leftMargin = margin
				params.rightMargin = margin
				layoutParams = params
			}

		}
	}

	private fun addPhoto() {
		// Buttons on this sheet are reported back as ActionSheetItemClickedEvent and handled in
		// onEvent.
		val popup = ActionSheetPopup()
		photosResponse?.let { res ->
			res.labels?.let { labels ->
				val args = Bundle()
				// Writes into the response's own labels map, overwriting any existing
				// "instagram-label", and the change stays in photosResponse.
				labels["instagram-label"] = "Instagram"
				args.putSerializable("arg-labels", labels)
				popup.arguments = args
			}
		}
		popup.show(childFragmentManager, popup.tag)
	}

	private fun choosePhotoAfterPermissionCheck() {
		try {
			analyzer.logEvent(AnalyzerEventNames.Registering.SelectPhotoGallery)
			choosePhotoLifecycleObserver.selectImage()
		} catch (e: java.lang.Exception) {
			e.printStackTrace()
		}
	}

	private fun takePhotoAfterPermissionCheck() {
		try {
			// start returns the path the camera will write to; if it throws, currentPhotoPath
			// keeps its previous value.
			currentPhotoPath = startCameraForResult.start(requireActivity())
			analyzer.logEvent(AnalyzerEventNames.Registering.SelectPhotoCamera)
		} catch (e: java.lang.Exception) {
			e.printStackTrace()
		}
	}

	private fun chooseInstagram() {
		analyzer.logEvent(AnalyzerEventNames.Registering.SelectPhotoInstagram)
		startInstagramForResult.start(requireActivity(), true)
	}

	private fun chooseFacebook() {
		analyzer.logEvent(AnalyzerEventNames.Registering.SelectPhotoFacebook)
		startFacebookForResult.start(requireActivity(), FacebookPhotosActivity.Mode.Intro)
	}

	private fun choosePhoto() {
		lifecycleActivity?.let {
			// Runtime permission checks apply only above API 22; older devices go straight to the
			// picker.
			if (Build.VERSION.SDK_INT > 22) {
				if (ContextCompat.checkSelfPermission(it, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

					// When a rationale is due the dialog is shown and its OK button makes the
					// request.
					if (ActivityCompat.shouldShowRequestPermissionRationale(it, Manifest.permission.READ_EXTERNAL_STORAGE)) {

						// Explain why the permission is needed.

						AlertDialog.Builder(it)
								.setTitle(R.string.system_permission_title)
								.setMessage(R.string.system_photo_access)
								.setPositiveButton(android.R.string.ok
								) { dialogInterface, _ ->
									dialogInterface.dismiss()
									externalStoragePermissionLifecycleObserver.requestPermission()
								}
								.create().show()

					} else {

						// No explanation needed, we can request the permission.

						externalStoragePermissionLifecycleObserver.requestPermission()

					}
					// On this path the picker opens only later, when the permission observer
					// reports a grant.
					return
				}
			}
			choosePhotoAfterPermissionCheck()
		}
	}

	private fun takePhoto() {
		lifecycleActivity?.let {
			if (Build.VERSION.SDK_INT > 22) {
				// Both storage write and camera must be granted, but the rationale is decided by
				// the storage permission alone.
				if (ContextCompat.checkSelfPermission(it, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
						|| ContextCompat.checkSelfPermission(it, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

					if (ActivityCompat.shouldShowRequestPermissionRationale(it, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

						// Explain why the permission is needed.


						AlertDialog.Builder(it)
								.setTitle(R.string.system_permission_title)
								.setMessage(R.string.system_camera_access)
								.setPositiveButton(android.R.string.ok, object : DialogInterface.OnClickListener {
									override fun onClick(dialogInterface: DialogInterface, i: Int
									) {
										dialogInterface.dismiss()
										writeExternalStoragePermissionLifecycleObserver.requestPermission()
									}
								})
								.create().show()


					} else {

						// No explanation needed, we can request the permission.

						writeExternalStoragePermissionLifecycleObserver.requestPermission()

					}
					// On this path the camera starts only later, from the write-permission
					// observer's grant callback.
					return
				}
			}
			takePhotoAfterPermissionCheck()
		}
	}

	private fun savePhoto(file: File) {
		// Resets the bar and fades it in over 300 ms before the upload begins.
		pb_uploading.progress = 0
		ObjectAnimator.ofFloat(pb_uploading, "alpha", 1f).setDuration(300).start()

		// The upload can outlive the view, so each callback touches the bar only while the view
		// still exists.
		val body = ProgressRequestBody(file, object : ProgressRequestBody.UploadCallbacks {
			override fun onProgressUpdate(percentage: Int) {
				view?.let { v -> v.pb_uploading?.let { v.pb_uploading.progress = percentage } }
			}

			override fun onError(message: String) {
				Log.d("PROGRESS", "onError $message")
				// Errors are only logged and the bar is faded out; the user stays on this screen.
				view?.let { v -> v.pb_uploading?.let {  ObjectAnimator.ofFloat(v.pb_uploading, "alpha", 0f).setDuration(300).start() } }
			}

			override fun onFinish() {
				view?.let { v -> v.pb_uploading?.let {  ObjectAnimator.ofFloat(v.pb_uploading, "alpha", 0f).setDuration(300).start() } }
			}
		})
		// Sent as form field "upload" under the file's own name.
		val part = MultipartBody.Part.createFormData("upload", file.name, body)
		performApiCall(mService.savePhoto(1, part), savePhotoCallback)
	}

	/**
	 * Created with the fragment and shared by every upload started from savePhoto.
	 */
	private val savePhotoCallback = object : ICSimpleKotlin3ServiceCallback<ICPhoto?>() {
		override fun successResponse(photo: ICPhoto?) {
			// The bar is reset; only a non-null photo is broadcast and closes the screen.
			view?.let { v -> v.pb_uploading?.let { v.pb_uploading.progress = 0 } }

			photo?.let { photo ->
				EventBus.getDefault().post(RefreshSliderPhotoEvent(photo))
				lifecycleActivity?.onBackPressed()
			}
		}
	}

	//endregion


	//region EventBus

	@Suppress("unused")
	@Subscribe
	fun onEvent(event: ActionSheetItemClickedEvent) {
		// Events without a view are ignored, and ids other than the four below do nothing.
		if (event.view == null) {
			return
		}
		when (event.view.id) {
			R.id.bt_camera -> takePhoto()
			R.id.bt_facebook -> chooseFacebook()
			R.id.bt_instagram -> chooseInstagram()
			R.id.bt_photos -> choosePhoto()
		}
	}

	//endregion
}
