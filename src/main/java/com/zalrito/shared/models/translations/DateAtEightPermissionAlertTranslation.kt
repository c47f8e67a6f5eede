/*
 * Holds permission alert text; title and description keys match property names, both buttons map
 * from snake_case keys.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class DateAtEightPermissionAlertTranslation(
    val title: String,
    val description: String,
    @SerializedName("confirm_button") val confirmButton: String,
    @SerializedName("dismiss_button") val dismissButton: String
)
