/*
 * Labels for choosing a photo source; the JSON key photo_library fills gallery.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class PhotoSelectionMenuTranslation(
    val camera: String,
    @SerializedName("photo_library")
    val gallery: String
)
