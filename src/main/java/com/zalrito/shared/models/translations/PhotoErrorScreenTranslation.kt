/*
 * Text for the photo error screen, read by Gson; SerializedName maps snake_case JSON keys such as
 * error_noface onto these properties, and the others match by name.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class PhotoErrorScreenTranslation(
    val title: String,
    val helptext: String,
    @SerializedName("error_moreface")
    val errorManyFaces: String,
    @SerializedName("error_noface")
    val errorNoFaces: String,
    @SerializedName("primary_button_label")
    val primaryButton: String,
    @SerializedName("photo_tips_title")
    val photoTipsTitle: String,
    @SerializedName("photo_tips")
    val photoTips: Map<String, String>
)
