/*
 * Holds the texts shown once SMS code requests reach the attempt limit.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * Each field reads its own max_attempts_ JSON key through Gson.
 */
data class RequestSmsCodeScreenTranslation(
  @SerializedName("max_attempts_title")
  val maxAttemptsTitle: String,
  @SerializedName("max_attempts_text")
  val maxAttemptsText: String,
  @SerializedName("max_attempts_button_label")
  val maxAttemptsButton: String,
)
