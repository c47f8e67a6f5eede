/*
 * Holds one background picture string, which Gson reads from the JSON key background_picture.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class NetworkWaitingListData(
        @SerializedName("background_picture") val background: String
)
