/*
 * Gives a fixed answer through the Play age-signals testing fake. Each call builds a new fake
 * manager, primes it with a 14 to 20 range, runs the check, and resumes the coroutine from the
 * task listeners.
 */
package com.zalrito.service.age

import android.app.Activity
import com.google.android.play.agesignals.AgeSignalsRequest
import com.google.android.play.agesignals.AgeSignalsResult
import com.google.android.play.agesignals.testing.FakeAgeSignalsManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class FakeAgeSignalsService : AgeSignalsService {

    override suspend fun getAgeSignals(activity: Activity): AgeResult= suspendCancellableCoroutine { continuation ->

        val fakeAgeSignalsResult = AgeSignalsResult.builder()
            .setAgeLower(14)
            .setAgeUpper(20)
            .setInstallId("123123123")
            .build()

        val fakeAgeSignalsManager = FakeAgeSignalsManager()
        // The result is set before checkAgeSignals is called below, so the task that follows
        // carries it.
        fakeAgeSignalsManager.setNextAgeSignalsResult(fakeAgeSignalsResult)

        val request = AgeSignalsRequest.builder().build()
        val task = fakeAgeSignalsManager.checkAgeSignals(request)


        // The range in the result is ignored, so any success maps to AgeValid. A failure is
        // rethrown, wrapped in an exception that keeps the cause's message.
        task.addOnSuccessListener { result ->
            continuation.resume(AgeResult.AgeValid)

        }.addOnFailureListener { exception ->
            continuation.resumeWithException(
                Exception("Failed to get age signals: ${exception.message}", exception)
            )
        }
    }
}
