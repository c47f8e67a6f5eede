/*
 * Gson body sending code as a JSON number, with phone, and deviceId under device_token.
 */
package com.zalrito.shared.models.registering

import com.google.gson.annotations.SerializedName

data class AuthWithSmsCodeRequest(
    @SerializedName("code") val code: Int,
    @SerializedName("phone_number") val phone: String,
    @SerializedName("device_token") val deviceId: String?
)
