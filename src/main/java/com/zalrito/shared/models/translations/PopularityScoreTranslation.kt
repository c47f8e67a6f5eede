/*
 * Holds the popularity score label and its tooltip, mapped from JSON.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * The tooltip stays an untyped map from keys to any values.
 */
data class PopularityScoreTranslation(
  @SerializedName("score_label")
  val scoreLabel: String,
  @SerializedName("popularity_score_tooltip")
  val popularityTooltip: Map<String, Any>,
)
