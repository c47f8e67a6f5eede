/*
 * Forwards upload progress to the registration view model and, when an upload finishes, logs an
 * analytics event for either a main or an additional photo.
 */
package com.zalrito.components.registerslider

import com.zalrito.components.analyzer.AnalyzerEventNames
import com.zalrito.shared.service.ProgressRequestBody

class ProfilePhotoUploadCallback(
    private val model: RegistrationViewModel,
    private val main: Int
) : ProgressRequestBody.UploadCallbacks {

    override fun onProgressUpdate(percentage: Int) {
        model.photoUploadProgress(percentage)
    }

    override fun onError(message: String) {
    }

    override fun onFinish() {
        // Only a main value of exactly 1 counts as the main photo; any other value logs the
        // additional-photo event.
        if (main == 1) {
            model.analyzerTool.logEvent(AnalyzerEventNames.Registration.MainPhotoUploadCompleted)
        } else {
            model.analyzerTool
                .logEvent(AnalyzerEventNames.Registration.AdditionalPhotoUploadCompleted)
        }
    }
}
