/*
 * Verification tips screen strings; Gson reads the tips JSON object into a map of strings to
 * strings.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class VerificationTipsScreenTranslation(
    val title: String,
    @SerializedName("primary_button_label")
    val primaryButton: String,
    val tips: Map<String, String>
)
