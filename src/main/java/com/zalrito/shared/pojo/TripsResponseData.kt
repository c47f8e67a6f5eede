/*
 * Gson fills one trip from snake_case JSON keys: its id, link, name, photo and HomeWidgetUser
 * list.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class TripsResponseData(
    @SerializedName("trip_id") val id: Int,
    @SerializedName("trip_link") val link: String,
    @SerializedName("trip_name") val name: String,
    @SerializedName("trip_photo") val photo: String,
    @SerializedName("trip_users") val tripUsers: List<HomeWidgetUser>
)
