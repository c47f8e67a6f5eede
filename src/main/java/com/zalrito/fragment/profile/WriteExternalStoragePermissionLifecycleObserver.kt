package com.zalrito.fragment.profile

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver

/**
 * Asks for what taking a photo needs, write storage and the camera, and reports true only when
 * both were granted.
 */
class WriteExternalStoragePermissionLifecycleObserver(
        activityResultRegistry: ActivityResultRegistry,
        private val callback: (Boolean) -> Unit
) : DefaultLifecycleObserver {

    private val requestPermissions: ActivityResultLauncher<Array<String>> =
        activityResultRegistry.register("write storage permission", ActivityResultContracts.RequestMultiplePermissions()) {
            results -> callback(results.isNotEmpty() && results.values.all { it })
        }

    fun requestPermission() {
        requestPermissions.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA))
    }
}
