/*
 * Runs one face-scan enrollment session from start to server verdict. Building an instance
 * launches the SDK session and may start a retry countdown; the SDK later passes the scan to
 * processSessionWhileFaceTecSDKWaits. That method logs the outcome and cancels on any status but
 * completed. Otherwise it posts the scan and audit images as JSON to the enrollment endpoint and
 * hands the server's result blob back to the SDK callback. The success, timeout and
 * attempts-exceeded flags it sets are read by the caller, while selfie uploads and problem reports
 * run in the background and are serialized by a mutex.
 */
package com.zalrito.components.facetec

import android.content.Intent
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import com.facetec.sdk.FaceTecFaceScanProcessor
import com.facetec.sdk.FaceTecFaceScanResultCallback
import com.facetec.sdk.FaceTecSDK
import com.facetec.sdk.FaceTecSessionActivity
import com.facetec.sdk.FaceTecSessionResult
import com.facetec.sdk.FaceTecSessionStatus
import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.components.analyzer.AnalyzerTool
import com.zalrito.components.auth.IntroActivity
import com.zalrito.components.facetec.domain.usecases.UploadFaceVerificationSelfieUseCase
import com.zalrito.components.facetec.interfaces.EnrollmentSource
import com.zalrito.components.facetec.interfaces.Processor
import com.zalrito.features.ICFeature
import com.zalrito.features.domain.usecases.ReportFeatureProblemUseCase
import com.zalrito.shared.Result
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.IOException

/**
 * Constructing this class has a side effect: the init block immediately opens the scan screen on
 * the given activity.
 */
class EnrollmentProcessor2(
    val activity: IntroActivity,
    val source: EnrollmentSource,
    sessionToken: String,
    val refId: String,
    val apiUrl: String,
    val deviceKey: String,
    facetecRetryTimeout: Int?
) : Processor(), FaceTecFaceScanProcessor, KoinComponent {
    /**
     * Set only when a failed-selfie upload made after a processed scan reports that max attempts
     * were exceeded; nothing in this class resets it.
     */
    var maxAttemptsExceeded = false
        private set

    /**
     * Holds the return value of proceedToNextStep, and is forced back to false when the response
     * JSON cannot be parsed.
     */
    private var success = false
    /**
     * Becomes true when the countdown finishes or the response cannot be parsed, and is cleared on
     * camera denial and on every status other than a user cancel.
     */
    private var retryTimeoutReached = false

    /**
     * The getter builds a new client on each access, with 5-second connect and read timeouts and a
     * longer 20-second write timeout for the image upload.
     */
    private val apiClient: OkHttpClient
        get() = OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()

    private val uploadFaceVerificationSelfieUseCase : UploadFaceVerificationSelfieUseCase by inject()
    private val reportFeatureProblemUseCase : ReportFeatureProblemUseCase by inject()
    private val analyzer: AnalyzerTool by inject()

    /**
     * The launches below pass Dispatchers.IO, which replaces this context's dispatcher, so the
     * coroutine bodies run on the IO pool.
     */
    private val scope = CoroutineScope(newSingleThreadContext("facetecFailedSelfieUpload"))
    /**
     * Shared by both selfie uploads so they never overlap, and so verificationSuccessful runs only
     * after its upload returns.
     */
    private val uploadMutex = Mutex()

    private var countDownTimer: CountDownTimer? = null

    override fun isSuccess(): Boolean {
        return success
    }

    override fun isRetryTimeoutReached(): Boolean {
        return retryTimeoutReached
    }

    init {
        // Launch the 3D Liveness Check Session.
        FaceTecSessionActivity.createAndLaunchSession(
            activity,
            this,
            sessionToken
        )
        analyzer.logEvent(AnalyzerEventNames.Registration.NavigateFacetec)

        // A null, zero or negative timeout starts no countdown, so the timeout flag can then only
        // be set by a parse failure.
        if(facetecRetryTimeout != null && facetecRetryTimeout > 0){
            // For a timeout of 30 this counts 30000 ms in 1-second ticks; the ticks do nothing and
            // only onFinish matters.
            countDownTimer = object : CountDownTimer(facetecRetryTimeout * 1000L, 1000L){
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    // The timer drops its own reference, so the later cancel in
                    // processSessionWhileFaceTecSDKWaits does nothing.
                    retryTimeoutReached = true
                    countDownTimer?.cancel()
                    countDownTimer = null
                }
            }.apply { start() }
        }
    }

    override fun processSessionWhileFaceTecSDKWaits( // Get the sessionResult from the Session and handle the result.
        sessionResult: FaceTecSessionResult?,
        faceScanResultCallback: FaceTecFaceScanResultCallback?
    ) {
        // Any result, whatever its status, stops the countdown, so the timeout only measures time
        // until the first result arrives.
        source.resetPaused()
        countDownTimer?.cancel()
        countDownTimer = null

        // After a user cancel the flag still shows whether the countdown ran out; every other
        // status clears it.
        if(sessionResult?.status == FaceTecSessionStatus.CAMERA_PERMISSION_DENIED){
            retryTimeoutReached = false
            analyzer.logEvent(AnalyzerEventNames.Registration.FacetecVerificationCameraDenied)
        }else if(sessionResult?.status == FaceTecSessionStatus.USER_CANCELLED){
            if(retryTimeoutReached){
                analyzer.logEvent(AnalyzerEventNames.Registration.FacetecStoppedAfterTimeout)
            }
            analyzer.logEvent(AnalyzerEventNames.Registration.CancelFacetecVerification)
        }else{
            retryTimeoutReached = false
        }

        // A null result or any status but completed cancels the SDK callback without sending a
        // request.
        if (sessionResult == null || sessionResult.status != FaceTecSessionStatus.SESSION_COMPLETED_SUCCESSFULLY) {
            faceScanResultCallback?.cancel()
            return
        }

        val parameters = JSONObject()
        try {
            parameters.put("faceScan", sessionResult.faceScanBase64)
            parameters.put("auditTrailImage", sessionResult.auditTrailCompressedBase64[0])
            parameters.put(
                "lowQualityAuditTrailImage",
                sessionResult.lowQualityAuditTrailCompressedBase64[0]
            )
            parameters.put("externalDatabaseRefID", refId)
        } catch (e: JSONException) {
            e.printStackTrace()
            Log.d("FACETEC", "Exception raised while attempting to create JSON payload for upload.")
            faceScanResultCallback?.cancel()
            return
        }

        val requestBody =
            parameters.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
        // Progress is a fraction from 0 to 1. For example, 512 of 2048 bytes written reports 0.25.
        val progressRequestBody = ProgressRequestBody(requestBody, object : ProgressRequestBody.Listener {
            override fun onUploadProgressChanged(bytesWritten: Long, totalBytes: Long) {
                val uploadProgressPercent = bytesWritten.toFloat() / totalBytes.toFloat()
                faceScanResultCallback?.uploadProgress(uploadProgressPercent)
            }
        })
        val request = Request.Builder()
            .header("X-Device-Key", deviceKey)
            .header("Content-Type", "application/json")
            .header(
                "User-Agent",
                FaceTecSDK.createFaceTecAPIUserAgentString(sessionResult.sessionId ?: "unknown session id"))
            .url(apiUrl + "enrollment-3d")
            .post(progressRequestBody)
            .build()
        // Every path through the callbacks ends the SDK wait, either by cancel or by
        // proceedToNextStep.
        apiClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d("FACETEC", "Exception raised while attempting HTTPS call.")
                reportFeatureProblem()
                // Passing false skips the max-attempts check, so a network failure never sends the
                // user back to IntroActivity.
                uploadFailedSelfie(sessionResult.lowQualityAuditTrailCompressedBase64.firstOrNull(), false)
                faceScanResultCallback?.cancel()
            }

            override fun onResponse(call: Call, response: Response) {
                val responseString = try {
                    response.body!!.string()
                } catch (e: IOException) {
                    Log.d("FACETEC", "Exception raised while attempting to read HTTPS response.")
                    faceScanResultCallback?.cancel()
                    return
                } finally {
                    // Closing in finally releases the body whether or not the read succeeded.
                    response.body!!.close()
                }
                try {
                    // Decode the response from the server
                    val responseJSONObj = JSONObject(responseString)
                    val wasProcessed = responseJSONObj.getBoolean("wasProcessed")
                    // The blob is read before wasProcessed is checked. A response with
                    // wasProcessed false and no blob therefore takes the JSON error path, not the
                    // cancel below.
                    val scanResultBlob = responseJSONObj.getString("scanResultBlob")
                    if (wasProcessed) { // Pass scanResultBlob to proceedToNextStep to advance the User flow.
                        // With a null callback this yields false, so the scan is treated as
                        // failed.
                        success = faceScanResultCallback?.proceedToNextStep(scanResultBlob) ?: false
                    } else {
                        faceScanResultCallback?.cancel()
                        return
                    }

                    // The same low-quality image is uploaded on both branches; the upload helpers
                    // skip it if it is null or blank.
                    val base64 = sessionResult.lowQualityAuditTrailCompressedBase64.firstOrNull()
                    if(success){
                        source.trailImage(base64)
                        uploadSuccessSelfie(base64)
                    }else{
                        // Passing true lets the server's attempt count end the flow.
                        uploadFailedSelfie(base64, true)
                        analyzer.logEvent(AnalyzerEventNames.Registration.NavigateFacetecRetry)
                    }
                } catch (e: JSONException) { // Parsing the response into JSON failed
                    e.printStackTrace()
                    success = false
                    // A parse failure is made to look like a timeout to the caller, which reads
                    // isRetryTimeoutReached.
                    retryTimeoutReached = true
                    reportFeatureProblem()
                    Log.d("FACETEC", "Exception raised while attempting to parse JSON result.")
                    faceScanResultCallback?.cancel()
                    return
                }
            }
        })
    }

    /**
     * Fire-and-forget: errors are ignored, and only a successful result after a rejected scan can
     * change state.
     */
    private fun uploadFailedSelfie(base64 : String?, afterRetry : Boolean) {
        if(base64 == null || base64.isBlank())
            return
        scope.launch(Dispatchers.IO) {
            uploadMutex.withLock {
                val result = uploadFaceVerificationSelfieUseCase.invoke(base64,false)
                when(result){
                    is Result.Error -> {
                        //nothing to do here, it's a fire-and-forget call
                    }
                    is Result.Success -> {
                        // Both conditions are required. maxAttemptsExceeded is set before the
                        // navigation is posted, so it is visible before the screen changes.
                        if(afterRetry && result.data.maxAttemptsExceeded){
                            maxAttemptsExceeded = true
                            Handler(activity.mainLooper).post { //has to run on the UI thread
                                val intent = Intent(activity, IntroActivity::class.java)
                                // CLEAR_TOP brings an existing IntroActivity to the front and
                                // removes the activities above it, rather than stacking a new
                                // copy.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                activity.startActivity(intent)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun uploadSuccessSelfie(base64 : String?) {
        if(base64 == null || base64.isBlank())
            return
        scope.launch(Dispatchers.IO) {
            uploadMutex.withLock {
                // The upload result is ignored, so verificationSuccessful is called after the call
                // returns, whether it succeeded or failed.
                uploadFaceVerificationSelfieUseCase.invoke(base64,true)
                source.verificationSuccessful()
            }
        }
    }

    private fun reportFeatureProblem(){
        // No result is checked; the report is fire-and-forget on the IO pool.
        scope.launch(Dispatchers.IO){
            reportFeatureProblemUseCase.invoke(ICFeature.FACETEC)
        }
    }
}
