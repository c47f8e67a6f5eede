/*
 * Holds one title string, read by Gson from the "title" key.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class YouLikedScreenTranslation(
        @SerializedName("title") val title: String
)
