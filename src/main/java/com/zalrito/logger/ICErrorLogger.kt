package com.zalrito.logger

import android.util.Log

/**
 * Logs errors that the app recovers from (failed config or translations loads, failed requests,
 * sign-in problems), so that they show up in the device log.
 */
class ICErrorLogger {

    fun log(message: String) {
        Log.e(TAG, message)
    }

    private companion object {
        const val TAG = "ICErrorLogger"
    }
}
