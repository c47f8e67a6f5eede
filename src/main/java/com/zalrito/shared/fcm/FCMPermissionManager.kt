/*
 * Requests the notification-posting runtime permission for one activity and publishes the outcome
 * through LiveData. If the permission is already held, a request answers at once; otherwise it
 * opens the system dialog. The activity must forward its permission results to
 * onRequestPermissionsResult, which matches the request code and posts the grant state. The
 * companion offers checks that need no instance.
 */
package com.zalrito.shared.fcm

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class FCMPermissionManager(private val activity: Activity) {

  private val _pushNotificationPermissionStatus = MutableLiveData<Boolean>()
  val pushNotificationPermissionStatus: LiveData<Boolean>
    get() = _pushNotificationPermissionStatus

  companion object {
    const val pushNotificationPermissionRequestCode = 123

    fun isRuntimePermissionSupported(): Boolean {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }

    fun areNotificationsEnabled(context: Context) =
      NotificationManagerCompat.from(context).areNotificationsEnabled()
  }

  /**
   * The callback runs only on the already-granted path; after the dialog, the result arrives only
   * through pushNotificationPermissionStatus.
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

  fun onRequestPermissionsResult(
    requestCode: Int, permissions: Array<String>, grantResults: IntArray
  ) {
    if (requestCode == pushNotificationPermissionRequestCode) {
      // An empty grantResults counts as denied, and only the first entry is read, matching the
      // single permission requested.
      _pushNotificationPermissionStatus.value =
        grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
    }
  }

  fun isPushNotificationPermissionGranted(): Boolean {
    return ContextCompat.checkSelfPermission(
      activity,
      Manifest.permission.POST_NOTIFICATIONS
    ) == PackageManager.PERMISSION_GRANTED
  }

  fun wasPushNotificationPermissionDeclined(): Boolean {
    // Below Android 13 there is no runtime prompt, so this returns false; otherwise it reflects
    // whether a rationale should be shown.
    if (!isRuntimePermissionSupported()) return false

    return ActivityCompat.shouldShowRequestPermissionRationale(
      activity,
      Manifest.permission.POST_NOTIFICATIONS
    )
  }
}
