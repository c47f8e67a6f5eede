/*
 * The two outcomes of the notification check: allowed, or enabled only through settings.
 */
package com.zalrito.dateateight.domain.usecases

enum class NotificationsPermissionState {
    Allowed,
    SettingsOnly
}
