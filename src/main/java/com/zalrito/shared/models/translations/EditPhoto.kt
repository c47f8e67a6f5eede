/*
 * Holds photo-editing strings that Gson reads from snake_case JSON keys, plus a nested toast
 * object.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * The JSON key upload_more_text maps to uploadMore.
 */
data class EditPhoto(
    @SerializedName("main_photo_toast")
    val mainPhotoToast: EditProfileMainPhotoToast,
    @SerializedName("replace_photo")
    val replacePhoto: String,
    @SerializedName("required_text")
    val requiredText: String,
    @SerializedName("upload_more_text")
    val uploadMore: String
)
