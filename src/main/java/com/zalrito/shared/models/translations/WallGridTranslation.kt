/*
 * Wall grid strings read by Gson; titles is a map of strings, and the two tooltip keys fill
 * likeInfoLabel and matchInfoLabel.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

data class WallGridTranslation(
    @SerializedName("refresh_message")
    val refreshMessage: String,
    val titles: Map<String, String>,
    @SerializedName("user_like_info_tooltip")
    val likeInfoLabel: String,
    @SerializedName("user_match_info_tooltip")
    val matchInfoLabel: String
)
