/*
 * Holds a popularity score that may be null, its label from the key "score-label", and a tooltip
 * object.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICPopularityScore(val score:String?,
                             @SerializedName("score-label") val scoreLabel:String,
                             val tooltip:ICPopularityScoreTooltip
                             )
