/*
 * Describes one subscription's end date, status and length, read from snake_case JSON keys.
 */
package com.zalrito.shared.models.membership

import com.google.gson.annotations.SerializedName

/**
 * The duration number is read together with durationType to give the length.
 */
data class ICUserSubscriptionsData (
        @SerializedName("subscription_end_date") val endDate: String,
        @SerializedName("subscription_status") val status: String,
        @SerializedName("subscription_duration_number") val duration: Int,
        @SerializedName("subscription_duration_type") val durationType: String
)
