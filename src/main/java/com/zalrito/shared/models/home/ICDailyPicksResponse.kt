/*
 * Top-level daily picks reply whose data field is non-null.
 */
package com.zalrito.shared.models.home

data class ICDailyPicksResponse(
    val data: ICDailyPicksData
)
