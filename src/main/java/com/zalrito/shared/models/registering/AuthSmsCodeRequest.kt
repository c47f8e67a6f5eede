/*
 * Gson maps these properties to snake_case JSON keys.
 */
package com.zalrito.shared.models.registering

import com.google.gson.annotations.SerializedName

/**
 * The email property is sent under the phone_number key.
 */
data class AuthSmsCodeRequest(
    @SerializedName("phone_number") val email: String,
    @SerializedName("device_token") val token: String?,
    @SerializedName("recaptcha_token") val recaptchaToken: String,
    @SerializedName("s") val signature: String,
    @SerializedName("edit") val edit: Boolean
)
