/*
 * Holds a list of network banners plus the nullable cursor read from next_cursor.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICNetworksOverviewResponse(
    val data: List<NetworkBanner>,
    @SerializedName("next_cursor")
    val nextCursor: String?
)
