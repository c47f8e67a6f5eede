/*
 * Holds the like and chat permission flags and their membership action strings, which Gson fills
 * from snake_case JSON keys.
 */
package com.zalrito.shared.pojo

import com.google.gson.annotations.SerializedName

data class ICHomeActions(
    @SerializedName("is_allowed_to_like") val allowedToLike: Boolean,
    @SerializedName("home_like_membership_action") val homeLikeAction: String,
    @SerializedName("is_allowed_to_chat") val allowedToChat: Boolean,
    @SerializedName("home_chat_membership_action") val homeChatAction: String
)
