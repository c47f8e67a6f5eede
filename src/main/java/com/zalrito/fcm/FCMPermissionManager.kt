/*
 * Asks for the POST_NOTIFICATIONS runtime permission on behalf of an activity and publishes the
 * outcome through pushNotificationPermissionStatus. requestPushNotificationPermission reports true
 * at once when the permission is already held. Otherwise it starts the system request, and the
 * answer arrives only when the activity forwards its onRequestPermissionsResult call here.
 */
package com.zalrito.fcm

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class FCMPermissionManager(private val activity: Activity) {

    private val pushNotificationPermissionRequestCode = 123

    private val _pushNotificationPermissionStatus = MutableLiveData<Boolean>()
    val pushNotificationPermissionStatus: LiveData<Boolean> = _pushNotificationPermissionStatus

    /**
     * The callback runs only on the already-granted path; a later grant or denial reaches LiveData
     * observers only, never the callback.
     */
    fun requestPushNotificationPermission(callback: ((Boolean) -> Unit)?) {
        if (isPushNotificationPermissionGranted()) {
            _pushNotificationPermissionStatus.value = true
            callback?.invoke(true)
        } else {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                pushNotificationPermissionRequestCode
            )
        }
    }

    private fun isPushNotificationPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results for other request codes are ignored, and an empty grantResults, as from an
        // interrupted request, counts as denied.
        if (requestCode == pushNotificationPermissionRequestCode) {
            _pushNotificationPermissionStatus.value = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        }
    }
}
