/*
 * Holds the proposal overview screen text that Gson maps from JSON.
 */
package com.zalrito.shared.models.translations

import com.google.gson.annotations.SerializedName

/**
 * The JSON key send_button fills the field named button.
 */
data class ProposalOverviewTranslation(
  val title: String,
  @SerializedName("where_label") val whereLabel: String,
  @SerializedName("you_proposed_label") val youProposedLabel: String,
  @SerializedName("send_button") val button: String,
)
