/*
 * Holds day-count limits for proposals. Gson maps snake_case keys through SerializedName, so the
 * Kotlin property names can change without breaking parsing.
 */
package com.zalrito.dateateight.data

import com.google.gson.annotations.SerializedName

data class DateAtEightConfig(
    @SerializedName("max_proposal_availability_days")
    val maxAvailabilityDays: Int,

    @SerializedName("min_proposal_lead_days")
    val minLeadDays: Int,

    @SerializedName("min_days_per_proposal")
    val minDays: Int,

    @SerializedName("max_days_per_proposal")
    val maxDays: Int,

    @SerializedName("days_per_page")
    val pageSize: Int,

    @SerializedName("max_unavailable_days")
    val maxUnavailableDays: Int
)
