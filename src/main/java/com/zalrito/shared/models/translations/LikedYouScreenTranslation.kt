/*
 * Gson maps JSON "label" to badgeLabel, and "title" is named explicitly too.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class LikedYouScreenTranslation(
        @SerializedName("label") val badgeLabel: String,
        @SerializedName("title") val title: String
)
