/*
 * Gson reads answer validation settings: minimum and maximum answer lengths, plus an
 * Instagram-detection regex kept as text.
 */
package com.zalrito.shared.models.lifestyles

import com.google.gson.annotations.SerializedName

data class ICLifestyleQuestionParams(
    @SerializedName("validation_answer_min_length") val minLimit: Int,
    @SerializedName("validation_answer_max_length") val maxLimit: Int,
    @SerializedName("validation_answer_instagram_detection_regex") val regexInstaDetection: String
)
