/*
 * Request body sending the network members filter under the JSON key members_filter.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICApplyNetworkFilterRequest (
        @SerializedName("members_filter")
        val  membersFilter: String?
)
