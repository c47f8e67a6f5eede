/*
 * Holds text strings that Gson maps from JSON keys, using the SerializedName key wherever it
 * differs from the property name. The badge, sheet-button and details-title texts are nullable;
 * the others are declared non-null.
 */
package com.zalrito.shared.models.lifestyles

import com.google.gson.annotations.SerializedName

data class ICLifestyleEditProfileScreen(
        val title: String,
        val description: String,
        @SerializedName("button_add_empty") val actionEmpty: String,
        @SerializedName("button_edit") val actionEdit: String,
        @SerializedName("badge_text") val badgeText: String?,
        @SerializedName("sheet_button_edit") val editSheetActionEdit: String?,
        @SerializedName("sheet_button_delete") val editSheetActionDelete: String?,
        @SerializedName("details_title") val answersTitle: String?,
        @SerializedName("answer_deleted_notification_text") val deleteConfirmation: String
)
