/*
 * Wraps the runtime permission request for reading photos: the launcher is registered when the
 * object is built, and requestPermission picks the permission name by API level before launching.
 */
package com.zalrito.fragment.profile

import android.Manifest
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Asks for read access to the photos (READ_MEDIA_IMAGES from Android 13, READ_EXTERNAL_STORAGE
 * before) and reports whether it was granted.
 */
class ExternalStoragePermissionLifecycleObserver(
        activityResultRegistry: ActivityResultRegistry,
        private val callback: (Boolean) -> Unit
) : DefaultLifecycleObserver {

    private val requestPermission: ActivityResultLauncher<String> =
        activityResultRegistry.register("read storage permission", ActivityResultContracts.RequestPermission()) {
            granted -> callback(granted)
        }

    fun requestPermission() {
        // TIRAMISU is API 33, so an API 31 device is asked for READ_EXTERNAL_STORAGE and an API 34
        // device for READ_MEDIA_IMAGES.
        requestPermission.launch(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES
            else Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }
}
