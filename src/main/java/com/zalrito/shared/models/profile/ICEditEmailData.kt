/*
 * Email settings parsed by Gson: the address, its verification state, the opt-in flags and their
 * display labels.
 */
package com.zalrito.shared.models.profile

import com.google.gson.annotations.SerializedName

/**
 * Only the three receive flags are var, so they can be toggled after parsing.
 */
data class ICEditEmailData(
    @SerializedName("email") val email: String,
    @SerializedName("is_email_verified") val isVerified: Boolean,
    @SerializedName("receive_email") var receiveEmail: Boolean,
    @SerializedName("receive_promotions") var receivePromotions: Boolean,
    @SerializedName("receive_announcements") var receiveAnnouncements: Boolean,
    @SerializedName("labels") val labels: Labels
)
