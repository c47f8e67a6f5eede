package com.zalrito.fragment.profile

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import com.zalrito.utils.UiUtils

/**
 * Opens the camera to take a photo into a new temporary file.
 */
class CameraIntentLifecycleObserver(
        activityResultRegistry: ActivityResultRegistry,
        private val callback: (ActivityResult) -> Unit
) : DefaultLifecycleObserver {

    private val takePicture: ActivityResultLauncher<Intent> =
        activityResultRegistry.register("take picture", ActivityResultContracts.StartActivityForResult()) {
            result -> callback(result)
        }

    /**
     * Returns the path of the file the camera writes to, or null when it could not be created.
     */
    fun start(activity: Activity): String? {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val path = UiUtils.attachPhotoFileToIntent(activity, intent)
        takePicture.launch(intent)
        return path
    }
}
