/*
 * Holds the notification screen's text and nests a separate object for the permission alert.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * openSettingsButton is read from the key open_settings_button_text.
 */
data class DateAtEightEnableNotificationsTranslation(
    val title: String,
    val description: String,
    @SerializedName("open_settings_button_text")
    val openSettingsButton: String,
    @SerializedName("permission_alert")
    val permissionAlert: DateAtEightPermissionAlertTranslation,
)
