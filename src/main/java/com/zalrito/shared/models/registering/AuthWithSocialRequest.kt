/*
 * Gson body where deviceToken is sent as device_token and type and token keep their names.
 */
package com.zalrito.shared.models.registering

import com.google.gson.annotations.SerializedName

data class AuthWithSocialRequest (
    @SerializedName("type") val type: String,
    @SerializedName("token") val token: String,
    @SerializedName("device_token") val deviceToken: String?
)
