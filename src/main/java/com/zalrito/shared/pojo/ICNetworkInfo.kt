/*
 * Holds one network's details as decoded from JSON by Gson, with each @SerializedName mapping a
 * snake_case key such as main_picture onto its property.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

/**
 * Properties typed with ? accept null, so callers must check them first.
 */
data class ICNetworkInfo(
    val id: Int,
    val name: String,
    val description: String,
    @SerializedName("main_picture")
    val mainPicture: String,
    @SerializedName("members_counter")
    val membersCounter: String?,
    val menu: List<String>,
    @SerializedName("invite_code")
    val inviteCode: String?,
    val location: String?,
    @SerializedName("promotion_buttons")
    val promotionButtons: List<ICNetworkPromotionButton>?,
    @SerializedName("members_filter")
    val memberFilter: ICNetworkMemberFilter?,
)
