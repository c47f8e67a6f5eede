/*
 * Models a reply with a nullable code, several text fields that Gson reads from hyphenated JSON
 * keys such as message-text, and a list of ICInviteScreenButton, all built on ICServiceResponse.
 */
package com.zalrito.shared.models.invite

import com.google.gson.annotations.SerializedName
import com.zalrito.shared.pojo.ICServiceResponse

data class ICInviteScreenResponse(
        val code: String?,
        @SerializedName("message-text")
        val messageText: String,
        @SerializedName("message-title")
        val messageTitle: String,
        @SerializedName("user-photo")
        val userPhoto: String,
        @SerializedName("content-title")
        val contentTitle: String,
        @SerializedName("content-text")
        val contentText: String,
        val buttons: List<ICInviteScreenButton>
) : ICServiceResponse()
