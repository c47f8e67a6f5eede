package com.zalrito.logger

import android.util.Log

/**
 * Debug log with a caller-chosen tag (used by the mock network layer).
 */
class ICLogger {

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
