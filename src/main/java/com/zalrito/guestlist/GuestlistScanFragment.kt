/*
 * Scans QR or Data Matrix codes with the camera to check guests in for one guestlist event, which
 * arrives through the fragment arguments. onStart checks the camera permission and opens the first
 * camera. The surface callbacks build and start a CameraSource that feeds barcodeDetector. The
 * first detected code stops the preview, is parsed as a flat JSON string map and sent to
 * mService.qr. The returned guest is checked against the event and its check-in count, then saved
 * with saveGuest. codeHandled is shared between the detector thread and the main thread and allows
 * one code per preview run; btOneMore restarts the preview.
 */
package com.zalrito.guestlist

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.zalrito.R
import com.zalrito.activity.BaseAPIActivity
import com.zalrito.databinding.FrGuestlistScanBinding
import com.zalrito.deeplinking.DeepLink
import com.zalrito.fragment.BaseFragment
import com.zalrito.guestlist.event.GuestlistScanCameraGrantedEvent
import com.zalrito.guestlist.event.RefreshGuestlistEventEvent
import com.zalrito.service.event.ShowAlertEvent
import com.zalrito.service.event.ShowToastEvent
import com.zalrito.shared.extensions.view.loadImage
import com.zalrito.shared.pojo.ICGuest
import com.zalrito.shared.pojo.ICGuestListResponse
import com.zalrito.shared.pojo.ICGuestlistEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Bundle key for the event. newInstance and onCreate use the same literal, which must stay equal
 * to this value.
 */
private const val ARG_EVENT = "arg-event"

class GuestlistScanFragment : BaseFragment(), SurfaceHolder.Callback {

    var mSurfaceView: SurfaceView? = null
    var mSurfaceHolder: SurfaceHolder? = null
    var mCameraManager: CameraManager? = null
    var mCameraIDsList: Array<String>? = null
    var mCameraStateCB: CameraDevice.StateCallback? = null
    private var mCameraSurface: Surface? = null
    /**
     * Starts true so that an opened camera starts the preview before any surface callback.
     * surfaceDestroyed clears it and surfaceChanged sets it again.
     */
    var mSurfaceCreated: Boolean = true
    var mIsCameraConfigured: Boolean = false

    private var event: ICGuestlistEvent? = null
    private lateinit var binding: FrGuestlistScanBinding

    private var barcodeDetector: BarcodeDetector? = null
    private var cameraSource: CameraSource? = null
    @Volatile private var codeHandled = false

    companion object {

        /**
         * Request code passed to requestPermissions for the camera permission.
         */
        const val MY_PERMISSIONS_REQUEST_CAMERA = 1242

        @JvmStatic
        fun newInstance(event: ICGuestlistEvent): GuestlistScanFragment {
            return GuestlistScanFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("arg-event", event)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, event stays null, and validateGuest then rejects every guest as
        // belonging to another event.
        arguments?.let {
            event = it.getParcelable("arg-event")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mService is replaced only when the host is a BaseAPIActivity; otherwise the inherited
        // value is kept.
        if (activity is BaseAPIActivity) {
            mService = (activity as BaseAPIActivity).service
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FrGuestlistScanBinding.inflate(inflater)

        // The retry button and the guest photo stay hidden until a scan produces a result.
        binding.btOneMore.visibility = View.INVISIBLE
        binding.ivUserPhoto.visibility = View.GONE

        mSurfaceView = binding.svScanner
        mSurfaceHolder = mSurfaceView!!.holder
        // Registers this fragment for surfaceCreated, surfaceChanged and surfaceDestroyed, which
        // drive the CameraSource lifecycle.
        mSurfaceHolder!!.addCallback(this)

        binding.layoutBackToolbar.tvTitle.text = getString(R.string.scan_qr_code)
        binding.layoutBackToolbar.ibBack.setOnClickListener { activity?.onBackPressed() }
        binding.btOneMore.setOnClickListener { startPreviewing() }

        barcodeDetector = BarcodeDetector.Builder(requireActivity().applicationContext)
            .setBarcodeFormats(
                Barcode.DATA_MATRIX or Barcode.QR_CODE
            )
            .build()

        // If the detector cannot run, prepareCamera is skipped. mCameraManager then stays null, so
        // the later openCamera calls throw inside their catch blocks and are only logged.
        if (!barcodeDetector!!.isOperational) {
            binding.tvScannerIntro.text = "Could not set up the barcode detector!"
            binding.btOneMore.visibility = View.INVISIBLE
        } else {
            prepareCamera()
        }

        return binding.root
    }

    private fun prepareCamera() {
        // The processor receives detections on the detector's own thread, so camera work is posted
        // to the main looper.
        barcodeDetector!!.setProcessor(object : Detector.Processor<Barcode> {

            override fun release() {}
            override fun receiveDetections(detections: Detector.Detections<Barcode>) {
                val barcodes = detections.getDetectedItems()
                // Only the first item of a non-empty batch is used, and only while codeHandled is
                // false. Setting the flag and stopping the preview keeps later frames from
                // starting a second lookup.
                if (barcodes.size() != 0 && !codeHandled) {
                    checkScannedCode(barcodes.valueAt(0))
                    codeHandled = true
                    stopPreviewing()
                }
            }
        })
        mCameraManager = requireActivity().getSystemService(Context.CAMERA_SERVICE) as CameraManager?
        try {
            // If listing fails, mCameraIDsList stays null, and opening the camera later fails
            // inside its catch.
            mCameraIDsList = mCameraManager!!.getCameraIdList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mCameraStateCB = object : CameraDevice.StateCallback() {
            // The device is closed at once. The open only acts as the trigger that starts the
            // CameraSource preview when a surface exists.
            override fun onOpened(camera: CameraDevice) {
                camera.close()
                if (mSurfaceCreated) {
                    startPreviewing()
                }
            }

            override fun onDisconnected(camera: CameraDevice) {
            }

            // Only a toast is shown; the preview is not started on this path.
            override fun onError(camera: CameraDevice, error: Int) {
                Toast.makeText(activity, "Error connecting to camera", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Both helpers post to the main looper because they are also called from the detector thread.
     */
    private fun stopPreviewing() {
        Handler(Looper.getMainLooper()).post {
            cameraSource?.stop()
        }
    }

    private fun startPreviewing() {
        Handler(Looper.getMainLooper()).post {
            // Clearing codeHandled before start lets the next detected code be processed.
            codeHandled = false
            cameraSource?.start(mSurfaceView!!.holder)
        }
    }

    /**
     * The display value must be a JSON object with string values, such as {"a":"1"}. The resulting
     * map is passed unchanged as the query map for qr.
     */
    private fun checkScannedCode(barcode: Barcode) {
        val gson: Gson = Gson()
        val params = try {
            gson.fromJson<Map<String, String>>(
                barcode.displayValue,
                object : TypeToken<Map<String, String>>() {}.type
            )
        } catch (e: JsonSyntaxException) {
            // A code that is no JSON object is no ticket; this runs on the detector thread
            Handler(Looper.getMainLooper()).post { validateGuest(null) }
            return
        }

        // This call is made on the detector thread. Retrofit delivers the callbacks on the Android
        // main thread, where the binding is updated.
        mService
            .qr(params)
            .enqueue(object : Callback<ICGuestListResponse> {

                override fun onFailure(call: Call<ICGuestListResponse>, t: Throwable) {
                    onError(null, t)
                }

                override fun onResponse(call: Call<ICGuestListResponse>, response: Response<ICGuestListResponse>) {
                    // A response without a body is ignored. With a body, toasts, alerts and a deep
                    // link are dispatched first, and then the success flag decides between
                    // validating the guest and showing an invalid ticket.
                    response.body()?.let {
                        // Toasts or Alerts
                        if (it.toasts != null) {
                            if (it.toasts.size > 0) EventBus.getDefault().post(ShowToastEvent(it.toasts))
                        }
                        if (it.alerts != null) {
                            if (it.alerts.size > 0) EventBus.getDefault().post(ShowAlertEvent(it.alerts))
                        }

                        // Deeplink
                        if (!TextUtils.isEmpty(it.load)) {
                            DeepLink.handleDeepLink(it.load)
                        }

                        if (it.isSuccess) {
                            onSuccess(response)
                        } else {
                            onError(response, null)
                        }
                    }
                }

                fun onSuccess(response: Response<ICGuestListResponse>) {
                    validateGuest(response.body()?.guest)
                }

                // Network failures and unsuccessful replies show the same message; response and t
                // are not inspected.
                fun onError(response: Response<ICGuestListResponse>?, t: Throwable?) {
                    binding.tvScannerIntro.text = getString(R.string.ticket_not_valid)
                    binding.btOneMore.visibility = View.VISIBLE
                    binding.ivUserPhoto.visibility = View.GONE
                }
            })
    }

    private fun validateGuest(guest: ICGuest?) {
        if (guest != null) {
            // A ticket for another event is rejected without any save.
            if (guest.event_id == event?.id) {

                if (guest.photo != null) {
                    binding.ivUserPhoto.loadImage(this, guest.photo)
                    binding.ivUserPhoto.visibility = View.VISIBLE
                } else {
                    binding.ivUserPhoto.visibility = View.GONE
                }

                val params = HashMap<String, String>()
                params["event_id"] = guest.event_id

                // user_id is sent only when it parses to a positive number. toInt throws on
                // non-numeric text, as do the checkins and tickets conversions below.
                if(guest.user_id.toInt() > 0){
                    params["user_id"] = guest.user_id
                }

                params["id"] = guest.id

                // Worked example: tickets "2" with checkins "1" gives curCheckin 2, which is
                // allowed and saved. Checkins "2" gives 3 > 2, so the guest is refused. The local
                // guest object keeps the incremented count either way.
                var curCheckin = guest.checkins.toInt()
                curCheckin++
                guest.checkins = curCheckin.toString()
                params["checkins"] = curCheckin.toString()

                if(curCheckin > guest.tickets.toInt()){
                    binding.tvScannerIntro.text = getString(R.string.no_more_checkins)
                    binding.btOneMore.visibility = View.VISIBLE
                }else{
                    binding.tvScannerIntro.text = getString(R.string.guest_valid)
                    // The guest is shown as valid before saveGuest answers; a failed save only
                    // changes the message.
                    binding.btOneMore.visibility = View.VISIBLE

                    mService
                        .saveGuest(params)
                        .enqueue(object : Callback<ICGuestListResponse> {

                            override fun onFailure(call: Call<ICGuestListResponse>, t: Throwable) {
                                binding.tvScannerIntro.text = "Could not save the check-in!"
                                binding.btOneMore.visibility = View.VISIBLE
                            }

                            override fun onResponse(call: Call<ICGuestListResponse>, response: Response<ICGuestListResponse>) {
                                response.body()?.let {
                                    // Toasts or Alerts
                                    if (it.toasts != null) {
                                        if (it.toasts.size > 0) EventBus.getDefault().post(ShowToastEvent(it.toasts))
                                    }
                                    if (it.alerts != null) {
                                        if (it.alerts.size > 0) EventBus.getDefault().post(ShowAlertEvent(it.alerts))
                                    }

                                    // Deeplink
                                    if (!TextUtils.isEmpty(it.load)) {
                                        DeepLink.handleDeepLink(it.load)
                                    }

                                    // An unsuccessful reply with a body changes nothing beyond the
                                    // toasts, alerts and deep link above.
                                    if (it.isSuccess) {
                                        onSuccess(response)
                                    }
                                }
                            }

                            // On success the screen returns to its initial state, and
                            // RefreshGuestlistEventEvent lets subscribers reload the list.
                            fun onSuccess(response: Response<ICGuestListResponse>) {
                                binding.tvScannerIntro.text = getString(R.string.scan_intro)
                                binding.btOneMore.visibility = View.INVISIBLE
                                binding.ivUserPhoto.visibility = View.GONE

                                EventBus.getDefault().post(RefreshGuestlistEventEvent())
                            }
                        })
                }
            } else {
                binding.tvScannerIntro.text = getString(R.string.ticket_not_valid_for_current_event)
                binding.btOneMore.visibility = View.VISIBLE
            }
        } else {
            binding.tvScannerIntro.text = getString(R.string.ticket_not_valid)
            binding.btOneMore.visibility = View.VISIBLE
        }
    }

    /**
     * Without permission, the system dialog is requested, and opening the camera then waits for a
     * GuestlistScanCameraGrantedEvent in onEvent.
     */
    private fun requestCameraPermissionOrRunCamera() {
        if (ContextCompat.checkSelfPermission(requireActivity(),
                Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.CAMERA)) {
                Toast.makeText(activity, "Camera access is needed to scan QR codes", Toast.LENGTH_LONG).show()
            }
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.CAMERA),
                MY_PERMISSIONS_REQUEST_CAMERA)
        } else {
            try {
                // Opens the first camera ID; mCameraStateCB runs on the main looper.
                mCameraManager!!.openCamera(mCameraIDsList!![0],
                    mCameraStateCB!!, Handler(Looper.getMainLooper()))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The isRegistered check keeps repeated onStart calls from registering twice. Registration
        // must happen here so that a GuestlistScanCameraGrantedEvent can reach onEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        requestCameraPermissionOrRunCamera()
    }

    override fun onStop() {
        super.onStop()

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        // Stops the preview while the fragment is stopped; the CameraSource itself is kept until
        // onDestroyView.
        try {
            cameraSource?.stop()
            mIsCameraConfigured = false
        } catch (e: CameraAccessException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing and nulling here makes surfaceCreated build a fresh CameraSource for the next
        // view.
        cameraSource?.release()
        cameraSource = null
    }

    override fun hasTabbar(): Boolean {
        return false
    }

    /**
     * The preview starts here whenever a surface appears, independent of the Camera2 open in
     * onOpened.
     */
    override fun surfaceCreated(holder: SurfaceHolder) {
        mCameraSurface = holder.surface
        if (cameraSource == null) {
            // Built once per view, with a requested 1088 by 1088 preview and autofocus.
            cameraSource =
                CameraSource.Builder(requireActivity().applicationContext, barcodeDetector)
                .setRequestedPreviewSize(1088, 1088)
                .setAutoFocusEnabled(true)
                .build()
        }
        codeHandled = false
        cameraSource!!.start(mSurfaceView!!.holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        mCameraSurface = holder.surface
        mSurfaceCreated = true
    }

    /**
     * Clearing mSurfaceCreated keeps onOpened from starting the preview without a surface.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        mSurfaceCreated = false
        cameraSource?.stop()
    }

    @Subscribe
    fun onEvent(event: GuestlistScanCameraGrantedEvent) {
        try {
            // This is the same open as in requestCameraPermissionOrRunCamera, but Handler() binds
            // to the looper of the thread delivering the event.
            mCameraManager!!.openCamera(mCameraIDsList!![0],
                mCameraStateCB!!, Handler())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
