/*
 * Checks whether a URL points to a video by sending an HTTP HEAD request on the IO dispatcher and
 * handing the answer back to the waiting caller through a CompletableDeferred.
 */
package com.zalrito.utils

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class VideoUtils {
    companion object {
        private val scope = CoroutineScope(Dispatchers.IO)

        fun isVideoUrl(videoUrl: String): Boolean {
            val responseDeferred = CompletableDeferred<Boolean>()

            scope.launch {
                try {
                    val url = URL(videoUrl)
                    // Non-HTTP schemes fail this cast, and the catch below turns that into false.
                    val connection = url.openConnection() as HttpURLConnection
                    connection.requestMethod = "HEAD"

                    // Get the content type header
                    val contentType = connection.contentType
                    connection.disconnect()

                    // Check if the content type starts with "video/"
                    responseDeferred.complete(contentType?.startsWith("video/") == true)
                } catch (e: Exception) {
                    // In case of any error, return false
                    responseDeferred.complete(false)
                }
            }

            // Blocks the calling thread until the launched request completes the deferred, which
            // both the success and the catch branch do.
            return runBlocking { responseDeferred.await() }
        }
    }
}
