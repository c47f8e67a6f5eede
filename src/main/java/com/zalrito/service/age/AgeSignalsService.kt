/*
 * A suspending contract that turns an Activity into an AgeResult.
 */
package com.zalrito.service.age

import android.app.Activity

interface AgeSignalsService {
    suspend fun getAgeSignals(activity: Activity): AgeResult
}
