/*
 * Holds tooltip texts, an auto-show flag from "show-tooltip", an action title and a list of
 * string-to-string action maps.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICPopularityScoreTooltip(
   @SerializedName("show-tooltip") val autoShowTooltip: Boolean,
   val title: String, val description: String,
   @SerializedName("action-title") val actionTitle: String,
   val actions: List<Map<String, String>>
)
