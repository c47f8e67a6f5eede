/*
 * Holds a title and a message, read by Gson from the matching keys.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class EditProfileMainPhotoToast(
    @SerializedName("title")
    val title: String,
    @SerializedName("message")
    val message: String
)
