/*
 * Gson model whose "data" field deserializes into RecommendationsScreenData.
 */
package com.zalrito.shared.models.matcher

import com.google.gson.annotations.SerializedName

data class ICMatchRecommendationsScreen(
    @SerializedName("data")
    val data: RecommendationsScreenData
)
