/*
 * Holds temporary access-key credentials plus a region; Gson maps the snake_case JSON keys onto
 * these shorter property names.
 */
package com.zalrito.shared.models.registering

import com.google.gson.annotations.SerializedName

data class ICFaceVerificationSessionCredentials(
    @SerializedName("access_key_id") val access: String,
    @SerializedName("secret_access_key") val secret: String,
    @SerializedName("session_token") val session: String,
    val region: String
)
