/*
 * Gson body with an email_address, a numeric code and a device_token that may be null.
 */
package com.zalrito.shared.models.registering

import com.google.gson.annotations.SerializedName

data class AuthWithEmailCodeRequest(
    @SerializedName("email_address") val email: String,
    @SerializedName("code") val code: Int,
    @SerializedName("device_token") val token: String?
)
