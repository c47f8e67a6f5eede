/*
 * Holds verification intro screen text, shaped like the verification error screen but without
 * helptext.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class VerificationIntroScreenTranslation(
    val title: String,
    val text: String,
    @SerializedName("primary_button_label") val primaryButton: String
)
