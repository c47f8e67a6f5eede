/*
 * Launches the cropper on a photo and forwards its raw activity result to the callback, which must
 * extract the cropped uri itself.
 */
package com.zalrito.fragment.profile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import com.theartofdev.edmodo.cropper.CropImage

/**
 * Opens the image cropper for a photo; the result carries the cropped file's uri
 * (CropImage.getActivityResult).
 */
class CropIntentLifecycleObserver(
        activityResultRegistry: ActivityResultRegistry,
        private val callback: (ActivityResult) -> Unit
) : DefaultLifecycleObserver {

    /**
     * Registered once, when the object is built, under a fixed key; every start call reuses this
     * launcher.
     */
    private val crop: ActivityResultLauncher<Intent> =
        activityResultRegistry.register("crop image", ActivityResultContracts.StartActivityForResult()) {
            result -> callback(result)
        }

    fun start(activity: Activity, uri: Uri) {
        crop.launch(CropImage.activity(uri).getIntent(activity))
    }
}
