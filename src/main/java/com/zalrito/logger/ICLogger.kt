package com.zalrito.logger

import android.util.Log

/**
 * Debug log of the app, one tag a caller.
 */
class ICLogger {

    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
