/*
 * Intro screen text read by Gson; the primary_button_label and photo_tips JSON keys fill the
 * renamed properties.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class PhotoIntroScreenTranslation(
    val title: String,
    @SerializedName("primary_button_label")
    val primaryButton: String,
    @SerializedName("photo_tips")
    val photoTips: Map<String, String>
)
