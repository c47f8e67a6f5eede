/*
 * Text for the photo more screen, read by Gson. The JSON object keys of errors are strings that
 * Gson parses into Int keys, so a non-numeric key fails parsing.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class PhotoMoreScreenTranslation(
    val title: String,
    val text: String,
    val helptext: String,
    @SerializedName("secondary_button_label")
    val secondaryButton: String,
    @SerializedName("primary_button_label")
    val primaryButton: String,
    @SerializedName("photo_tips_title")
    val photoTipsTitle: String,
    @SerializedName("photo_tips")
    val photoTips: Map<String, String>,
    val errors: Map<Int, String>
)
