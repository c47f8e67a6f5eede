/*
 * Daily picks payload holding the pick list and its expires_at value.
 */
package com.zalrito.shared.models.home

import com.google.gson.annotations.SerializedName

data class ICDailyPicksData(
    @SerializedName("expires_at")
    val expiresAt: Long,
    val list: List<ICDailyPicksItem>
)
