/*
 * Title, body text and primary_button_label for the photo result screen, as Gson reads them.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class PhotoResultScreenTranslation(
    val title: String,
    val text: String,
    @SerializedName("primary_button_label")
    val primaryButton: String
)
