package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

/**
 * JSON keys are hyphenated, and the score arrives as a string, not a number.
 */
data class ICStarSign(
                @SerializedName("show-tooltip") val autoShowTooltip: Boolean = false,
                val sign: String = "",
                @SerializedName("compatibility-score") val score: String = "",
                @SerializedName("compatibility-message") val message: String = "",
                @SerializedName("compatibility-title") val title: String = "",
                // Set only by the app (FullProfileAdapter copies with false under header layers).
                @Transient val showStar: Boolean = true)
