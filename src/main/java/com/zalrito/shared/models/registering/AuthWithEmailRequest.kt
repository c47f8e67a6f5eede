/*
 * Gson body of an email_address plus a device_token that may be null.
 */
package com.zalrito.shared.models.registering

import com.google.gson.annotations.SerializedName

data class AuthWithEmailRequest (
    @SerializedName("email_address") val email: String,
    @SerializedName("device_token") val token: String?
)
