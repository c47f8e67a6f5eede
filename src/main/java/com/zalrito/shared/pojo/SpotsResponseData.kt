/*
 * Gson fills one spot from snake_case JSON keys: its id, name, photo and HomeWidgetUser list.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class SpotsResponseData(
    @SerializedName("spot_id") val spotId: Int,
    @SerializedName("spot_name") val spotName: String,
    @SerializedName("spot_photo") val spotPhoto: String,
    @SerializedName("spot_users") val spotUsers: List<HomeWidgetUser>
)
