/*
 * Reports whether notifications can be shown. Where runtime permission is supported,
 * FCMPermissionManager decides. Otherwise notifications are treated as allowed, and invoke maps
 * the answer to Allowed or SettingsOnly.
 */
package com.zalrito.dateateight.domain.usecases

import android.content.Context
import com.zalrito.shared.fcm.FCMPermissionManager

class NotificationsPermissionStateUseCase(private val context: Context) {
    val isAllowed: Boolean
        get() = if (FCMPermissionManager.isRuntimePermissionSupported()) {
            FCMPermissionManager.areNotificationsEnabled(context)
        } else true

    operator fun invoke(): NotificationsPermissionState {
        return if (isAllowed) NotificationsPermissionState.Allowed
        else NotificationsPermissionState.SettingsOnly
    }
}
