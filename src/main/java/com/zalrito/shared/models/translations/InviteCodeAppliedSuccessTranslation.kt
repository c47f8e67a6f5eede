/*
 * A title, body text and one button label, which Gson reads from "primary_button_text".
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class InviteCodeAppliedSuccessTranslation(
        val title: String,
        val text: String,
        @SerializedName("primary_button_text") val button: String
)
