package com.zalrito.fragment.profile

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Opens the system photo picker for up to a given number of images and delivers the picked uris
 * (an empty list when the user cancels).
 */
class PhotosPickerLauncher(
        private val activityResultRegistry: ActivityResultRegistry,
        private val callback: (List<Uri>) -> Unit
) {

    fun selectImage(maxItems: Int) {
        val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        if (maxItems > 1) {
            val launcher: ActivityResultLauncher<PickVisualMediaRequest> =
                activityResultRegistry.register("pick photos", ActivityResultContracts.PickMultipleVisualMedia(maxItems)) {
                    uris -> callback(uris)
                }
            launcher.launch(request)
        } else {
            val launcher: ActivityResultLauncher<PickVisualMediaRequest> =
                activityResultRegistry.register("pick photo", ActivityResultContracts.PickVisualMedia()) {
                    uri -> callback(listOfNotNull(uri))
                }
            launcher.launch(request)
        }
    }
}
