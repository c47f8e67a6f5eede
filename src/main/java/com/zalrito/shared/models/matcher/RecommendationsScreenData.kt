/*
 * Gson-mapped screen payload: an integer heartbeat, a Screen, and boost end toast text.
 */
package com.zalrito.shared.models.matcher

import com.google.gson.annotations.SerializedName

data class RecommendationsScreenData (
    @SerializedName("heartbeat")
    val heartbeat: Int,
    @SerializedName("screen")
    val screen: Screen,
    @SerializedName("boost_end_toast")
    val boostEndToast: String
)
