/*
 * Gson-mapped payload pairing Member records with a boost expiration string.
 */
package com.zalrito.shared.models.matcher

import com.google.gson.annotations.SerializedName

data class RecommendationsData (
    @SerializedName("boost_expiration_date_time")
    val boostExpiration: String,
    @SerializedName("users")
    val users: List<Member>
)
