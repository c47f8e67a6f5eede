/*
 * Gson-read alert text with a title, a description and three button labels, each button filled
 * from its own snake_case JSON key.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class LeavePlanningAlertTranslation(
        val title: String,
        val description: String,
        @SerializedName("continue_later_button") val laterButton: String,
        @SerializedName("unmatch_button") val unmatchButton: String,
        @SerializedName("close_button") val closeButton: String
)
