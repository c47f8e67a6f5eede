/*
 * Holds the plan-a-date screen text that Gson reads from JSON.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * JSON continue_button fills positiveButton and unmatch_button fills negativeButton.
 */
data class PlanADateTranslation(
  val title: String,
  val subtitle: String,
  val description: String,
  @SerializedName("continue_button") val positiveButton: String,
  @SerializedName("unmatch_button") val negativeButton: String,
)
