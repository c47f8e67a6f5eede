package com.zalrito.logger

import android.util.Log

/**
 * Logs the errors that the app catches and goes on from (a failed call, a missing button).
 */
class ICErrorLogger {

    fun log(message: String) {
        Log.e(TAG, message)
    }

    companion object {
        private const val TAG = "ICErrorLogger"
    }
}
