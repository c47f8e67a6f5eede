/*
 * Maps Play age signals to an AgeResult in two stages. First it asks for access through the given
 * Activity. Only if access is granted does it check the age range. The manager is created lazily
 * from the constructor Context and is shared by both stages. getAgeSignals stays suspended until
 * one of the listener chains resumes the continuation. A refused status gives AgeUnknown, and any
 * task failure is rethrown to the caller.
 */
package com.zalrito.service.age

import android.app.Activity
import android.content.Context
import com.google.android.play.agesignals.AgeSignalsAccessRequest
import com.google.android.play.agesignals.AgeSignalsManager
import com.google.android.play.agesignals.AgeSignalsManagerFactory
import com.google.android.play.agesignals.AgeSignalsRequest
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RealAgeSignalsService(private val context: Context) : AgeSignalsService {

    private val ageSignalsManager: AgeSignalsManager by lazy {
        AgeSignalsManagerFactory.create(context)
    }

    override suspend fun getAgeSignals(activity: Activity): AgeResult = suspendCancellableCoroutine { continuation ->

        val accessRequest = AgeSignalsAccessRequest.builder()
            .setActivity(activity)
            .build()

        ageSignalsManager.requestAgeSignalsAccess(accessRequest)
            .addOnSuccessListener { result ->
                val status = result.ageSignalsStatus()

                // Status 1 means access to the age signals was granted
                if (status == 1) {
                    // The continuation is handed on rather than resumed here, so the coroutine
                    // stays suspended until the second task completes.
                    retrieveAgeSignals(continuation)

                } else { continuation.resume(AgeResult.AgeUnknown) }

            }.addOnFailureListener { exception ->
                continuation.resumeWithException(exception)
            }
    }

    private fun retrieveAgeSignals(continuation: CancellableContinuation<AgeResult>) {

        val request = AgeSignalsRequest.builder().build()
        ageSignalsManager.checkAgeSignals(request)
            .addOnSuccessListener { result ->

                val installId = result.installId()
                val lower = result.ageLower()
                val upper = result.ageUpper()
                val approvalDate = result.significantChangeApprovalDate()
                val ageSource = result.ageRangeSource()

                // Only the lower bound decides the result. A lower bound of 18 gives AgeValid and
                // 17 gives AgeInvalid, whatever the upper bound is. A missing lower bound gives
                // AgeUnknown.
                if (lower != null) {
                    if (lower >= 18) { continuation.resume(AgeResult.AgeValid) }
                    else { continuation.resume(AgeResult.AgeInvalid) }
                } else { continuation.resume(AgeResult.AgeUnknown) }

            }.addOnFailureListener { exception ->
                continuation.resumeWithException(exception)
            }
    }
}
