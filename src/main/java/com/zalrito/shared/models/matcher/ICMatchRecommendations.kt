/*
 * Wraps the response's "data" object so Gson can deserialize it into RecommendationsData.
 */
package com.zalrito.shared.models.matcher

import com.google.gson.annotations.SerializedName

data class ICMatchRecommendations(
    @SerializedName("data")
    val data: RecommendationsData
)
