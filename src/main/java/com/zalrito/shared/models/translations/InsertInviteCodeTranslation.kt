/*
 * Gson-read text for the invite-code input: title, placeholder and two button labels, each button
 * mapped from its own JSON key.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class InsertInviteCodeTranslation(
        val title: String,
        val placeholder: String,
        @SerializedName("primary_button_text") val button: String,
        @SerializedName("secondary_button_text") val secondaryButton: String
)
